/*
 * Bundles a JSON object with id, name and type strings; the no-argument constructor leaves all
 * four null.
 */
package o;

import org.json.JSONObject;

public class CustomAction {
    JSONObject json;
    String name;
    String type;
    String id;

    public CustomAction(){}

    public CustomAction(JSONObject json, String id, String name, String type){
        this.json = json;
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
