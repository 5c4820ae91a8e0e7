/*
 * Interface that extends U5.e_2 and declares a create method returning U5.e_2 from a scope, an int
 * and a config.
 */
package coroutines.handler;

public interface ChannelFactory extends U5.e_2 {
    U5.e_2 create(w5.j_2 coroutineScope, int i, T5.a_2 channelConfig);
}
