// Stand-in for the list adapter library's item.
package h6;

public interface b {
    int getItemType();
}
