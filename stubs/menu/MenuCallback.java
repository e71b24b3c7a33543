// Stand-in for appcompat's MenuPresenter.Callback as the copied menu callbacks name it (AdEventHandler: open = onMenuItemClosed, close = dismissPanel).
package menu;

public interface MenuCallback {
    // Each copy names the methods differently, so they are default methods: a copy overrides the ones it has.

    /** onOpenSubMenu: true when the callback handled the opening. */
    default boolean onMenuItemClosed(MenuModel subMenu) {
        return false;
    }

    /** onCloseMenu. */
    default void dismissPanel(MenuModel menu, boolean allMenusClosed) {
    }
}
