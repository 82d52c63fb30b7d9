package com.jalrabex.store;

/**
 * Checkout keeps one, but nothing in the app reads it.
 */
public class CartWeightAdapter {
}
