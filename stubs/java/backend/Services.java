package backend;

/**
 * Stand-in for the hospital backend: one module's services. Each module's class is named in
 * {@link BackendServer#modules()} and registers its handlers with {@link BackendServer#on}.
 */
public interface Services {

    void register(BackendServer server);
}
