/*
 * Empty public class with only a no-argument constructor and no state.
 */
package pion.tech.numberlocator;

public class DataBindingTriggerClass {
  public DataBindingTriggerClass() {
  }
}
