/*
 * Always builds a SharedViewModel, whatever class is asked for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the SharedViewModel for MediaUtils.getViewModel.
 */
public final class SharedViewModelFactory implements ViewModelProvider.Factory {
    public static final SharedViewModelFactory instance = new SharedViewModelFactory();

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Class.cast throws ClassCastException when modelClass is not SharedViewModel or one of
        // its supertypes.
        return modelClass.cast(new SharedViewModel());
    }
}
