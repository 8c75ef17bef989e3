// Stand-in for the engine's plug-in.
package jmms.engine;

import jmms.core.model.MetaApi;

public interface Plugin {

    void init(PluginContext context);

    void destroy(PluginContext context);

    MetaApi readApi(PluginContext context);
}
