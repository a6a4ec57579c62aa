/*
 * Supplies a category name and category lists grouped by tab.
 */
package io.topstory.news;

import java.util.List;
import java.util.Map;

public interface CategoryProvider {

  String getCategoryName();

  Map<String, List<String>> getCategoriesByTab();

}
