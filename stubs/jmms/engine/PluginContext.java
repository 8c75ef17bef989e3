// Stand-in for the engine's side that a plug-in talks to.
package jmms.engine;

public interface PluginContext {

    void reload();
}
