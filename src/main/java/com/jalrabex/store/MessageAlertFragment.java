package com.jalrabex.store;

import androidx.fragment.app.DialogFragment;

public class MessageAlertFragment extends DialogFragment {
    public static MessageAlertFragment newInstance(String message, String param2) { return new MessageAlertFragment(); }
}
