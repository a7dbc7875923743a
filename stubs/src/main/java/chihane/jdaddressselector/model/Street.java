// Stand-in for JDAddressSelector's model.Street.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public String name;
}
