/*
 * Plain bean for one category: a numeric id and a display name, each read and written through its
 * own getter and setter.
 */
package Model;

/**
 * One row of MST_Exam: the category's id and its name.
 */
public class ListOfCategory {
    private int id;
    private String category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
