package base;

import java.io.Serializable;

/** Base of the server's beans: serializable, so they can travel in Intents and Bundles. */
public class BaseBean implements Serializable {
}
