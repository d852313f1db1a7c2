/*
 * A JSONObject subclass that adds no members and behaves just like JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public final class ExtendedJsonObject extends JSONObject {
}
