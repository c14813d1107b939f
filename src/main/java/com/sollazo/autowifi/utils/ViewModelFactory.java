package com.sollazo.autowifi.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory whose {@link #create(Class)} always returns {@code null}.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The argument is not stored, and the factory holds no state.
     */
    public ViewModelFactory(int value) {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return null;
    }
}
