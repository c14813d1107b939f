/*
 * Two int constants kept in a class nobody can instantiate.
 */
package app.resource.ids;

/**
 * Resource numeric ids
 */
public final class ResourceIds {
    public final static int layoutIdA = 2131361794;
    public final static int layoutIdB = 2131361807;

    private ResourceIds() {}
}
