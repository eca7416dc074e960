/*
 * Extends BaseTransformable with accessors for a float matrix's layout (offset, stride,
 * dimensions, rows, columns) and for replacing its data or size.
 */
package o;

public interface Transformable extends BaseTransformable {

   public int getOffset();

   public int getStride();

   public int getWidth();

   public int getHeight();

   public int getDepth();

   public int getRows();

   public int getColumns();
   
   public float[] getMatrix();
   
   public void setMatrix(float[] image);
   
   public void setSize(int width, int height);

}
