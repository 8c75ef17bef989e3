// Stand-in for the engine's api model.
package jmms.core.model;

public class MetaApi {
    private String name;

    public String getName() {
        return name;
    }
}
