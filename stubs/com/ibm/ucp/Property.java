// Stand-in for the profile repository library, which can't be had: only the members the profile
// viewer calls.
package com.ibm.ucp;

public class Property {
  private String _name;
  private String _type;
  private String _value;

  public Property(String name, String type, String value) {
    _name = name;
    _type = type;
    _value = value;
  }

  public String getName() {
    return _name;
  }

  public String getTypeString() {
    return _type;
  }

  public String getValueString() {
    return _value;
  }
}
