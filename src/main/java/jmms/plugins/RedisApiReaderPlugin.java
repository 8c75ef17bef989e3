/*
 * Loads the API model from JSON stored under a configured Redis key and, when reload is on,
 * watches that key through Redis keyspace notifications so that each set of the key makes the
 * plugin context reload. init starts the Redis module before any read or subscription. The
 * listener runs on a thread pool and subscribes again whenever its subscription ends, until
 * destroy sets the shutdown flag.
 */
package jmms.plugins;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jmms.core.model.MetaApi;
import jmms.engine.Plugin;
import jmms.engine.PluginContext;
import jmms.modules.redis.RedisModule;
import jmms.sdk.Result;

import leap.core.annotation.ConfigProperty;
import leap.core.annotation.Configurable;
import leap.core.validation.annotations.Required;
import leap.lang.Strings;
import leap.lang.json.JSON;
import leap.lang.logging.Log;
import leap.lang.logging.LogFactory;

import redis.clients.jedis.JedisPubSub;
import redis.clients.jedis.exceptions.JedisConnectionException;

public class RedisApiReaderPlugin implements Plugin {

    private static final Log log = LogFactory.get(RedisApiReaderPlugin.class);

    @Required
    @Configurable.Nested
    private RedisModule redis = new RedisModule();

    private ExecutorService executors;

    @Required
    @ConfigProperty
    private String key = "jmms.api";

    @ConfigProperty
    private boolean reload = true;

    /**
     * The listener thread reads this after a subscription ends, and volatile makes the value set
     * in destroy visible there.
     */
    private volatile boolean shutdown;

    @Override
    public void init(PluginContext context) {
        redis.init();

        // With reload off no pool is created, so subscribe must not run, since it uses executors.
        if (reload) {
            this.executors = Executors.newCachedThreadPool();
            subscribe(context);
        }
    }

    @Override
    public void destroy(PluginContext context) {
        try {
            // Set before Redis is destroyed, so a subscription broken by the teardown does not
            // start a new one.
            this.shutdown = true;
            redis.destroy();
        } finally {
            if (null != executors) {
                executors.shutdownNow();
                executors = null;
            }
        }
    }

    @Override
    public MetaApi readApi(PluginContext context) {
        return doReadApi();
    }

    protected void subscribe(PluginContext pluginContext) {
        RedisPubSub pubSub = new RedisPubSub(pluginContext);

        // psubscribe blocks until the subscription ends, so it runs on a pool thread instead of
        // holding up init.
        executors.execute(() -> {
            redis.directExecOnly(jedis -> {
                // keyspace notifications for the api key in the current db
                String listenedKey = "__keyspace@" + jedis.getDB() + "__:" + key;
                log.info("Listen redis key pattern: {} ...", listenedKey);
                try {
                    jedis.psubscribe(pubSub, listenedKey);
                } catch (JedisConnectionException e) {
                    log.info(e.getMessage(), e);
                }
                // subscription ended, listen again unless the plugin is destroyed
                if (!shutdown) {
                    // Each new subscription queues a fresh pool task, and the current task then
                    // returns.
                    subscribe(pluginContext);
                }
            });
        });
    }

    private MetaApi doReadApi() {
        // A failed read throws here; a missing or empty value gives null instead of a model.
        Result<String> result = redis.get(key).tryThrowError();
        if (Strings.isEmpty(result.getValue())) {
            return null;
        }
        return JSON.decode(result.getValue(), MetaApi.class);
    }

    protected class RedisPubSub extends JedisPubSub {
        private final PluginContext pluginContext;

        public RedisPubSub(PluginContext pluginContext) {
            this.pluginContext = pluginContext;
        }

        @Override
        public void onPMessage(String pattern, String channel, String message) {
            log.debug("On key command : {} {}",message, key);
            // The message is the keyspace event name; only "set" reloads, and "del" or any other
            // event is ignored.
            switch (message) {
                case "set":
                    pluginContext.reload();
                    break;
                case "del":
                default:
                    //do nothing
            }
        }
    }
}
