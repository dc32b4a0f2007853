/*
 * Runs aapt on the manifest and resources to write symbols to R.txt, then uses reflection to check
 * that R's nested classes declare exactly those resource entries.
 */
package com.DrareTia.EXEModTest.DrareTia.EXETestCharacter;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void rNamesExactlyTheResourcesAaptCompiles() throws Exception {
    Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-J", "target", "--output-text-symbols", "target").inheritIO().start();
    // A nonzero exit from aapt fails the test before R.txt is read, so a leftover file is never
    // compared.
    assertEquals(0, aapt.waitFor());
    Set<String> compiled = new HashSet<>();
    for (String line : Files.readAllLines(Paths.get("target/R.txt"))) {
      // Cutting at the last space drops the trailing id and keeps the leading type, class and
      // name.
      compiled.add(line.substring(0, line.lastIndexOf(' ')));
    }
    Set<String> named = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Each field is written in the same "int class name" shape as the trimmed R.txt lines, so
        // set equality ignores order and ids.
        named.add("int " + type.getSimpleName() + " " + field.getName());
      }
    }
    assertEquals(named, compiled);
  }
}
