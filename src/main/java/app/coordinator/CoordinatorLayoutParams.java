/*
 * Layout parameters for each coordinator child, holding gravity, anchor, keyline, inset-edge and
 * behavior settings beside the usual margins. The XML constructor reads these from styled
 * attributes, turns the behavior class name into a full name, builds the behavior by reflection
 * through a per-thread constructor cache, and then tells it that it is attached. The other
 * constructors pass only to the superclass, so every coordinator field keeps its default.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import attrs.CoordinatorLayoutAttrs;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Type 0 reports blocksStart and type 1 reports blocksEnd; any other type reports false.
     */
    public final boolean isBlocking(int type) {
        if (type != 0) {
            boolean z = this.blocksEnd;
            if (type != 1) {
                return false;
            }
            return z;
        }
        return this.blocksStart;
    }

    public CoordinatorBehavior behavior;
    public boolean behaviorResolved = false;
    public boolean blocksStart;
    public boolean blocksEnd;
    public View anchorView;
    public boolean didBlockInteraction;
    public View dodgeView;
    public int gravity = 0;
    public int anchorGravity = 0;
    public int keyline = -1;
    public int anchorId = -1;
    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;
    public final Rect tempRect = new Rect();
    public int offsetX;
    public int offsetY;



    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }


    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }


    public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
        super(source);
    }


    public CoordinatorLayoutParams(Context context, AttributeSet set) {
        super(context, set);

        TypedArray a = context.obtainStyledAttributes(set, CoordinatorLayoutAttrs.LAYOUT);
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        // behaviorResolved becomes true whenever the attribute is present, even when its text is
        // empty and getBehavior returns null.
        this.behaviorResolved = a.hasValue(3);
        if (this.behaviorResolved) {
            String className = a.getString(3);
            CoordinatorBehavior parsedBehavior = CoordinatorLayoutParams.getBehavior(context, set, className);
            this.behavior = parsedBehavior;
        }
        // The TypedArray is recycled only after every read, the class name included, because it
        // cannot be read after recycling.
        a.recycle();

        // The behavior is notified last, once every field of these params has been filled.
        if (this.behavior != null) {
            this.behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Returns null for a null or empty name; any lookup, access or construction failure is
     * rethrown as a RuntimeException that names the full class name.
     */
    private static CoordinatorBehavior getBehavior(Context context, AttributeSet attrs, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        } else {
            String pkg = CoordinatorLayout.t;
            String fullName;
            // Relative names resolve against the app package, bare names against the widget package
            if (name.startsWith(".")) {
                fullName = context.getPackageName() + name;
            } else if (name.indexOf(46) >= 0) {
                fullName = name;
            } else if (TextUtils.isEmpty(pkg)) {
                fullName = name;
            } else {
                fullName = pkg + '.' + name;
            }

            try {
                ThreadLocal constructorCache = CoordinatorLayout.v;
                // The cache is a ThreadLocal map, so each thread builds its own
                // name-to-constructor map on first use and never shares it.
                Map<String, Constructor<CoordinatorBehavior>> constructors = (Map<String, Constructor<CoordinatorBehavior>>) constructorCache.get();
                if (constructors == null) {
                    constructors = new HashMap<String, Constructor<CoordinatorBehavior>>();
                    constructorCache.set(constructors);
                }

                Constructor<CoordinatorBehavior> constructor = constructors.get(fullName);

                if (constructor == null) {
                    ClassLoader classLoader = context.getClassLoader();
                    // Class.forName is called with initialize false, so static initializers do not
                    // run here; the constructor is then cached under the full name for later
                    // inflations.
                    constructor = (Constructor<CoordinatorBehavior>) Class.forName(fullName, false, classLoader).getConstructor(CoordinatorLayout.u);
                    constructor.setAccessible(true);
                    constructors.put(fullName, constructor);
                }

                return constructor.newInstance(context, attrs);
            } catch (Exception e) {
                throw new RuntimeException(Logger.format("Could not inflate Behavior subclass ", fullName), e);
            }


        }
    }

}
