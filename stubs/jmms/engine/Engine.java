// Stand-in for the engine: loads the plug-in, prints the api on each load.
package jmms.engine;

import jmms.core.model.MetaApi;
import jmms.plugins.RedisApiReaderPlugin;

public class Engine implements PluginContext {
    private final Plugin plugin = new RedisApiReaderPlugin();

    public static void main(String[] args) throws Exception {
        Engine engine = new Engine();
        engine.plugin.init(engine);
        engine.reload();
        // Enter ends
        System.in.read();
        engine.plugin.destroy(engine);
    }

    @Override
    public void reload() {
        MetaApi api = plugin.readApi(this);
        System.out.println(null == api ? "No api" : "Api: " + api.getName());
    }
}
