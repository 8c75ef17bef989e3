package jmms.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisDataException;

public class RedisApiReaderPluginTest {
    private static final String KEY = "jmms.api";
    private final Jedis redis = new Jedis("localhost", 6379);

    @Test
    public void readsApiFromKey() {
        RedisApiReaderPlugin plugin = new RedisApiReaderPlugin();
        plugin.init(null);
        try {
            redis.set(KEY, "{\"name\":\"petstore\"}");
            assertEquals("petstore", plugin.readApi(null).getName());
            redis.set(KEY, "");
            assertNull(plugin.readApi(null));
            redis.del(KEY);
            assertNull(plugin.readApi(null));
            redis.rpush(KEY, "x");
            try {
                plugin.readApi(null);
                fail();
            } catch (JedisDataException expected) {
            }
        } finally {
            redis.del(KEY);
            plugin.destroy(null);
        }
    }
}
