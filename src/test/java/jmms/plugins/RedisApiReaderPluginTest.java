/*
 * Tests the plug-in against a live Redis at localhost:6379 under key jmms.api, using a context
 * whose reload only counts calls. One test turns reloading off and checks readApi; the other
 * checks that writes trigger reloads through a pattern subscription, that a killed subscription
 * comes back, and that destroy ends it.
 */
package jmms.plugins;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import jmms.engine.PluginContext;

import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Protocol;

public class RedisApiReaderPluginTest {
    private static final String KEY = "jmms.api";
    private final Jedis redis = new Jedis("localhost", 6379);
    private final AtomicLong reloads = new AtomicLong();
    private final PluginContext context = reloads::incrementAndGet;
    private final RedisApiReaderPlugin plugin = new RedisApiReaderPlugin();

    @Test
    public void readsApi() throws Exception {
        // The private reload flag is cleared before init, so init is expected to open no pattern
        // subscription, as the final NUMPAT check confirms.
        Field reload = RedisApiReaderPlugin.class.getDeclaredField("reload");
        reload.setAccessible(true);
        reload.set(plugin, false);
        plugin.init(context);
        redis.set(KEY, "{\"name\":\"petstore\"}");
        assertEquals("petstore", plugin.readApi(context).getName());
        // An empty stored value is expected to read as null rather than be decoded.
        redis.set(KEY, "");
        assertNull(plugin.readApi(context));
        redis.del(KEY);
        assertNull(plugin.readApi(context));
        assertEquals(0, (long) redis.pubsubNumPat());
    }

    @Test
    public void reloadsOnSet() throws Exception {
        plugin.init(context);
        // Waiting for the subscription first keeps the set from happening before anyone listens.
        await(redis::pubsubNumPat, 1);
        redis.set(KEY, "");
        await(reloads::get, 1);
        redis.del(KEY);
        // This drops every pub/sub client on the server; NUMPAT returning to 1 shows the plug-in
        // resubscribed.
        redis.sendCommand(Protocol.Command.CLIENT, "KILL", "TYPE", "pubsub");
        await(redis::pubsubNumPat, 1);
        redis.set(KEY, "");
        await(reloads::get, 2);
        plugin.destroy(context);
        await(redis::pubsubNumPat, 0);
        redis.set(KEY, "");
        // The pause gives a late notification time to arrive, so a count still at 2 shows destroy
        // stopped reloads.
        Thread.sleep(200);
        assertEquals(2, reloads.get());
    }

    private static void await(Supplier<Long> actual, long expected) throws InterruptedException {
        // Polls every 50 ms for at most 100 rounds, about 5 seconds, and then asserts, so a
        // timeout reports the last value seen.
        for (int i = 0; i < 100 && expected != actual.get(); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, (long) actual.get());
    }
}
