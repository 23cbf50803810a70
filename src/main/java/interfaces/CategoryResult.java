/*
 * Callback that receives a chosen category's name and numeric id.
 */
package interfaces;

public interface CategoryResult {
    void resultCategory(String category,int id);
}
