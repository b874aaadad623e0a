// Stand-in for the profile repository library, which can't be had: only the members the profile
// viewer calls.
package com.ibm.ucp;

import java.util.ArrayList;
import java.util.List;

public class Component {
  private String _name;
  private List _properties = new ArrayList();

  public Component(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public List getProperties() {
    return _properties;
  }
}
