// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in the order they were first put, and reads them by index.
 */
public class Map {
    private LinkedHashMap<Object, Object> map;

    public void Initialize() {
        map = new LinkedHashMap<Object, Object>();
    }

    public void Put(Object key, Object value) {
        map.put(key, value);
    }

    public int getSize() {
        return map.size();
    }

    public Object GetKeyAt(int index) {
        return new ArrayList<Object>(map.keySet()).get(index);
    }

    public Object GetValueAt(int index) {
        return new ArrayList<Object>(map.values()).get(index);
    }
}
