/*
 * Defines the calls AppActivity makes on every ad; the two event setters are called before each
 * show, so the callbacks can carry that show's ad type.
 */
package org.cocos2dx.javascript;

/**
 * What AppActivity calls on each of the four ads.
 */
public interface Ad_Interface {
    void init_ad(AppActivity activity);

    void show_ad(AppActivity activity);

    void close_ad(AppActivity activity);

    void set_fail_event(Runnable event);

    void set_close_event(Runnable event);
}
