/*
 * Contract for a grid adapter whose items can be reordered by position.
 */
package cynotor.launcherw8beta;

public interface DynamicGridAdapterInterface {
    public  int getColumnCount();
    public  void reorderItems( int originalPosition, int newPosition);
    public  boolean canReorder( int position);
}
