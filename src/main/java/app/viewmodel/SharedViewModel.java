package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model that MediaUtils.getViewModel hands out, one per ViewModelStoreOwner.
 */
public class SharedViewModel extends ViewModel {
}
