// Stand-in for the engine's plug-in context.
package jmms.engine;

public interface PluginContext {

    void reload();
}
