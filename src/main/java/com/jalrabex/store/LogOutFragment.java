package com.jalrabex.store;

import androidx.fragment.app.DialogFragment;

public class LogOutFragment extends DialogFragment {
    public static LogOutFragment newInstance(String param1, String param2) { return new LogOutFragment(); }
}
