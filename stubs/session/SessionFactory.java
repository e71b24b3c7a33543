// Stand-in for the media3 session factory type returned by AdEventHandler.createNoOpFactory (a copied library factory that never returns).
package session;

public interface SessionFactory {
}
