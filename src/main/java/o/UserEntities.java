package o;

import java.io.Serializable;

/**
 * Gson model of a Twitter user's "entities" object, as TwitterUser holds it; none of its keys are read.
 */
public class UserEntities implements Serializable {
}
