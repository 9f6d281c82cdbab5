/*
 * Receivers pass themselves, their class or a name to isTarget, which matches against targetClass
 * and then each entry added through setTargets. Class entries match by full name; string entries
 * match by full or simple name, by a fixed page-key table, or through AppContext.getActivityClass.
 */
package modulebase.ui.event;

import java.util.ArrayList;
import java.util.List;

import modulebase.ui.activity.AppContext;

/**
 * An EventBus event aimed at some screens or pages. Receivers check isTarget first.
 */
public class RefreshEvent {
    public int type;
    public Class targetClass;
    private List<Object> targets = new ArrayList<>();

    /**
     * Adds receivers: classes or names (full, simple, or the keys AppContext.getActivityClass
     * knows).
     */
    public void setTargets(Object... classesOrNames) {
        if (classesOrNames == null) {
            return;
        }
        for (Object target : classesOrNames) {
            if (target != null) {
                targets.add(target);
            }
        }
    }

    /**
     * receiver: an instance, a class or a class name.
     */
    public boolean isTarget(Object receiver) {
        if (receiver == null) {
            return false;
        }
        String name;
        if (receiver instanceof Class) {
            name = ((Class) receiver).getName();
        } else if (receiver instanceof String) {
            name = (String) receiver;
        } else {
            name = receiver.getClass().getName();
        }
        // targetClass is checked first and only by full class name.
        if (targetClass != null && targetClass.getName().equals(name)) {
            return true;
        }
        for (Object target : targets) {
            if (target instanceof Class) {
                if (((Class) target).getName().equals(name)) {
                    return true;
                }
                continue;
            }
            if (isName(String.valueOf(target), name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isName(String target, String name) {
        // The simple name is the part after the last dot or dollar, e.g. a.b.Outer$Inner gives
        // Inner, and a name without either stays whole.
        String simpleName = name.substring(Math.max(name.lastIndexOf('.'), name.lastIndexOf('$')) + 1);
        if (target.equals(name) || target.equals(simpleName)) {
            return true;
        }
        String pageName = getPageName(target);
        if (pageName != null) {
            // A listed page key matches only its mapped simple name; the activity lookup below is
            // skipped.
            return pageName.equals(simpleName);
        }
        AppContext app = AppContext.getInstance();
        // With no application instance yet, string keys that are not full or simple names match
        // nothing.
        if (app == null) {
            return false;
        }
        Class cls = app.getActivityClass(target);
        // The base AppContext returns null for every name, so this branch matches only when a
        // subclass maps the name.
        return cls != null && cls.getName().equals(name);
    }

    /**
     * Page keys that name no class.
     */
    private static String getPageName(String key) {
        switch (key) {
            case "MDocQueryConsultMePager":
                return "ConsultQueryPage";
            case "MDocQueryConsultChoicenessPager":
                return "ChoicenessPager";
            case "MAccountMinePage":
                return "MinePage";
        }
        return null;
    }
}
