/*
 * Fluent builder that collects a primary action, extra actions, animation ids and a url, then
 * hands them to a Launcher. Each setter stores its value and returns this so calls chain. launch()
 * turns the collected state into LaunchOptions via LaunchOptions.Builder and passes the result,
 * with the url, to the launcher.
 */
package core;

import java.util.ArrayList;
import java.util.List;

public class LaunchRequestBuilder extends BaseRequest {
    public final List<Action> actions = new ArrayList();
    public int enterAnim;
    public int exitAnim;
    public final Launcher launcher;
    public Action primaryAction;
    public String url;

    public LaunchRequestBuilder(Launcher launcher) {
        this.launcher = launcher;
    }

    public LaunchRequestBuilder primaryAction(Action action) {
        this.primaryAction = action;
        return this;
    }

    /**
     * Ids left unset stay 0, the int default, and are passed to AnimationFactory as 0.
     */
    public LaunchRequestBuilder animations(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public LaunchRequestBuilder addAction(Action action) {
        this.actions.add(action);
        return this;
    }

    public LaunchRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public void launch() {
        // primaryAction is passed through unchecked and may be null if never set.
        LaunchOptions.Builder builder = new LaunchOptions.Builder().withAction(this.primaryAction);
        // Extra actions are added after the primary action, keeping their insertion order and any
        // duplicates.
        builder.actions.addAll(this.actions);
        builder.animations = AnimationFactory.create(this.enterAnim, this.exitAnim);
        this.launcher.launch(builder.build(), this.url);
    }
}
