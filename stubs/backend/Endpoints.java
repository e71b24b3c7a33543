// Stand-in for the app's backend: the registry; each area adds one line for its own file.
package backend;

/**
 * Each area's file is named here and registered by name, so one area's file that does not compile
 * yet leaves the server and the other areas' endpoints in the build.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll() {
        register("StartEndpoints");
        register("DownloadEndpoints");
        register("HomeEndpoints");
        register("AccountEndpoints");
        register("MemberEndpoints");
        register("SubtitleEndpoints");
        register("MineEndpoints");
    }

    /** Calls the area class's static register(); an area left out of the build is skipped. */
    private static void register(String area) {
        try {
            java.lang.reflect.Method method = Class.forName("backend." + area).getDeclaredMethod("register");
            method.setAccessible(true);
            method.invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("[backend] " + area + " is not in the build");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(area, e);
        }
    }
}
