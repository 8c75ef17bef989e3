// Stand-in for the engine's redis module, on Jedis.
package jmms.modules.redis;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import jmms.sdk.Result;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

public class RedisModule {
    private final Set<Jedis> open = ConcurrentHashMap.newKeySet();
    private Jedis jedis;

    public void init() {
        jedis = connect();
    }

    public synchronized Result<String> get(String key) {
        try {
            return new Result<>(jedis.get(key), null);
        } catch (JedisException e) {
            return new Result<>(null, e);
        }
    }

    public void directExecOnly(Consumer<Jedis> callback) {
        Jedis own = connect();
        try {
            callback.accept(own);
        } finally {
            open.remove(own);
            own.close();
        }
    }

    // Also ends a blocked subscription.
    public void destroy() {
        open.forEach(Jedis::close);
    }

    private Jedis connect() {
        Jedis connection = new Jedis("localhost", 6379);
        connection.connect();
        open.add(connection);
        return connection;
    }
}
