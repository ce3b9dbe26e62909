/*
 * Prepares an Android app for a Maven build that has no Android SDK or Gradle, and runs as one
 * program from start to finish. main fills the static paths and settings, then runs the steps in a
 * fixed order: source filtering, AAR unpacking (with support-library renaming of class files),
 * resource rewriting for aapt v1, manifest merging, the aapt runs, and the Robolectric config.
 * Each step writes under target/ and later steps read what earlier ones wrote. jetifierTypes must
 * be loaded before any AAR is unpacked, and the merged manifest must exist before aapt runs.
 * Errors end the JVM through fail with exit status 1.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Android part of the Maven build (no Android SDK, no Gradle). exec-maven-plugin runs it in
 * the generate-sources phase as a JDK single-file program: {@code java tools/AndroidPrebuild.java}.
 * System properties: basedir, app.package, aapt, framework.res, jetifier.core, library.r (see
 * pom.xml). Needs the Debian packages aapt and android-framework-res. Steps:
 *
 * <ol>
 *   <li>copies src/main/java to target/app-src, leaving out the files named in excluded-sources.txt
 *       (the compilers read target/app-src, so the list works for Kotlin and Java alike);</li>
 *   <li>unpacks the AARs that maven-dependency-plugin copied to target/aar-main (compile+runtime
 *       scope) and target/aar-test (test scope): classes.jar and libs/*.jar go into target/classes
 *       resp. target/test-classes (so kotlinc, javac and surefire see them), res/, R.txt and the
 *       manifest go to target/android/aar/NAME/;</li>
 *   <li>jetifies classes of AARs outside androidx/material that still use the old support library
 *       (SmartRefreshLayout 2.1.0 does): android.support.* type names in their constant pools are
 *       renamed with the type map of Jetifier's own default config (jetifier-core jar);</li>
 *   <li>copies src/main/res to target/android/app-res and rewrites, in all copied resources, the
 *       aapt2-only constructs aapt v1 rejects (see fixResources);</li>
 *   <li>merges the AARs' manifests into target/android/AndroidManifest.xml (a small subset of
 *       AGP's merger, see mergeManifests);</li>
 *   <li>builds target/android/framework-extras.apk (API 30..35 framework resource IDs, see
 *       tools/gen-framework-extras.py) and runs aapt once, against framework-res.apk (API 29) and
 *       that APK: R.java for the app package and for every library package that has symbols
 *       into target/generated-sources/aapt (library.r=extra-packages: aapt --extra-packages;
 *       library.r=rtxt: from the app's R.txt, limited to each library's R.txt), plus the binary
 *       resources APK target/android/resources.ap_ for Robolectric;</li>
 *   <li>writes target/test-classes/com/android/tools/test_config.properties for Robolectric.</li>
 * </ol>
 */
public class AndroidPrebuild {
  /**
   * base and target are set first thing in main, and every step resolves its inputs and outputs
   * against them. These statics are shared by all methods, so no method works before main has
   * filled them.
   */
  static Path base;
  static Path target;
  static String appPackage;
  static String aapt;
  static String frameworkRes;
  /**
   * Maps slash-separated support-library type names to their replacements; jetifyString reads it
   * while extractJar unpacks classes, so it has to be loaded before unpackAll runs.
   */
  static Map<String, String> jetifierTypes;
  /** extra-packages: aapt --extra-packages (full R per library); rtxt: R.txt-filtered (smaller). */
  static String libraryR;

  /**
   * One unpacked AAR: name is the file name without .aar, dir its folder under target/android/aar,
   * and pkg the manifest package or null. hasSymbols is true only when R.txt exists and is
   * non-empty. Only AARs with symbols get a library R class, and unpack guarantees a non-null pkg
   * for them.
   */
  record Aar(String name, Path dir, String pkg, boolean hasSymbols) {
    Path res() {
      return dir.resolve("res");
    }
  }

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    base = Paths.get(System.getProperty("basedir", ".")).toAbsolutePath().normalize();
    // target.dir overrides the output root; by default it is basedir/target.
    target = Paths.get(System.getProperty("target.dir", base.resolve("target").toString()));
    appPackage = System.getProperty("app.package", "com.zendelia.funlife");
    aapt = System.getProperty("aapt", "aapt");
    libraryR = System.getProperty("library.r", "extra-packages");
    // Any other value would fall through to the rtxt branch in runAapt, so it is rejected here
    // before any work is done.
    if (!libraryR.equals("extra-packages") && !libraryR.equals("rtxt")) {
      fail("library.r must be extra-packages or rtxt, not " + libraryR);
    }
    frameworkRes =
        System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk");
    if (!Files.isRegularFile(Paths.get(frameworkRes))) {
      fail(frameworkRes + " is missing: apt-get install -y aapt android-framework-res");
    }
    // Only a failure to start the process aborts; the exit code of "aapt version" is not checked.
    try {
      new ProcessBuilder(aapt, "version").redirectErrorStream(true).start().waitFor();
    } catch (IOException e) {
      fail("cannot run " + aapt + ": apt-get install -y aapt android-framework-res");
    }

    // Runs before AAR handling and is independent of it.
    filterSources();
    // Loaded before unpackAll because extractJar renames support-library types as it writes each
    // class file.
    jetifierTypes = loadJetifierTypes(Paths.get(System.getProperty("jetifier.core",
        target.resolve("jetifier/jetifier-core.jar").toString())));

    Path aarRoot = target.resolve("android/aar");
    // The whole AAR tree is rebuilt on each run, so an AAR dropped from the dependencies leaves no
    // res or manifest behind.
    deleteTree(aarRoot);
    // Test-only AARs (androidx.test ...) get their classes into target/test-classes; their
    // resources are merged like the others (AGP does the same for its unit-test APK).
    List<Aar> aars = unpackAll(target.resolve("aar-main"), target.resolve("classes"), aarRoot,
        Set.of());
    // The skip set holds the names of the main AARs, so an AAR present in both folders is unpacked
    // once, with its classes in target/classes.
    aars.addAll(unpackAll(target.resolve("aar-test"), target.resolve("test-classes"), aarRoot,
        aars.stream().map(Aar::name).collect(Collectors.toSet())));

    Path appRes = target.resolve("android/app-res");
    // Wiped and copied again because fixResources rewrites these copies in place.
    deleteTree(appRes);
    if (Files.isDirectory(base.resolve("src/main/res"))) {
      copyTree(base.resolve("src/main/res"), appRes);
    }
    List<Path> resDirs = new ArrayList<>();
    if (Files.isDirectory(appRes)) {
      resDirs.add(appRes); // first -S wins: app resources override library ones
    }
    for (Aar a : aars) {
      // An AAR with no res folder, or an empty one, is not passed to aapt as a -S directory.
      if (Files.isDirectory(a.res()) && !isEmptyDir(a.res())) {
        resDirs.add(a.res());
      }
    }
    // fixResources must finish before runAapt reads the same directories. mergeManifests must run
    // before runAapt, which uses the merged manifest, and writeTestConfig points at files these
    // steps produce.
    fixResources(resDirs);
    mergeManifests(aars);
    runAapt(aars, resDirs);
    writeTestConfig();
    log("done in %d ms", System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- 1. sources minus exclusions

  static void filterSources() throws IOException {
    // Each list line is a path relative to src/main/java with forward slashes, for example
    // com/x/Foo.kt. Blank lines and lines starting with # are ignored.
    Path src = base.resolve("src/main/java");
    Path out = target.resolve("app-src");
    Path list = base.resolve("excluded-sources.txt");
    Set<String> excluded = new TreeSet<>();
    if (Files.exists(list)) {
      for (String l : Files.readAllLines(list, StandardCharsets.UTF_8)) {
        l = l.strip();
        if (!l.isEmpty() && !l.startsWith("#")) {
          excluded.add(l);
        }
      }
    }
    // The output is wiped first, so a file added to the exclusion list also disappears from
    // target/app-src.
    deleteTree(out);
    Files.createDirectories(out);
    Set<String> used = new HashSet<>();
    int copied = 0;
    if (Files.isDirectory(src)) {
      List<Path> files;
      try (Stream<Path> s = Files.walk(src)) {
        // Sorted so the copy order, and with it the log counts, stays the same from run to run.
        files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
      }
      for (Path p : files) {
        // Backslashes become slashes so the list entries also match on Windows paths.
        String rel = src.relativize(p).toString().replace('\\', '/');
        if (excluded.contains(rel)) {
          used.add(rel);
          continue;
        }
        Path d = out.resolve(rel);
        Files.createDirectories(d.getParent());
        Files.copy(p, d, StandardCopyOption.COPY_ATTRIBUTES);
        copied++;
      }
    }
    // Entries left after removing the matched ones named no file; any such line stops the build.
    excluded.removeAll(used);
    if (!excluded.isEmpty()) {
      fail("excluded-sources.txt names files that are not under src/main/java; delete these lines: "
          + excluded);
    }
    log("sources: %d files copied to target/app-src, %d left out (excluded-sources.txt)",
        copied, used.size());
  }

  // ---------------------------------------------------------------- 2. AARs

  static List<Aar> unpackAll(Path aarDir, Path classesOut, Path aarRoot, Set<String> skip)
      throws IOException {
    // Lists only the *.aar files directly in aarDir and sorts them by name. That fixes the
    // extraction order, and with it which AAR's file wins when two write the same class path. A
    // missing folder yields an empty list.
    List<Aar> result = new ArrayList<>();
    if (!Files.isDirectory(aarDir)) {
      return result;
    }
    List<Path> files;
    try (Stream<Path> s = Files.list(aarDir)) {
      files = s.filter(p -> p.toString().endsWith(".aar"))
          .filter(p -> !skip.contains(p.getFileName().toString().replaceFirst("\\.aar$", "")))
          .sorted().collect(Collectors.toList());
    }
    Files.createDirectories(classesOut);
    for (Path f : files) {
      result.add(unpack(f, classesOut, aarRoot));
    }
    log("AARs: %d from %s, classes into %s (%d classes jetified so far)", result.size(),
        base.relativize(aarDir), base.relativize(classesOut), jetifiedClasses);
    return result;
  }

  static Aar unpack(Path aarFile, Path classesOut, Path aarRoot) throws IOException {
    String name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = aarRoot.resolve(name);
    // file names carry the groupId (copy-dependencies prependGroupId): androidx and material
    // are AndroidX-native; their android.support.* classes are real and must stay.
    boolean jetify = !(name.startsWith("androidx.") || name.startsWith("com.google.android."));
    Files.createDirectories(dir);
    try (ZipFile z = new ZipFile(aarFile.toFile())) {
      for (ZipEntry e : z.stream().collect(Collectors.toList())) {
        String n = e.getName();
        if (e.isDirectory()) {
          continue;
        }
        // classes.jar and every jar under libs/ are merged into the one shared classes folder, so
        // same-named entries from later AARs overwrite earlier ones.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) {
            extractJar(in, classesOut, name, jetify);
          }
        } else if (n.startsWith("res/") || n.startsWith("assets/")
            || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          // safeResolve keeps entries such as ../x from writing outside the AAR's folder.
          Path d = safeResolve(dir, n);
          Files.createDirectories(d.getParent());
          try (InputStream in = z.getInputStream(e)) {
            Files.copy(in, d, StandardCopyOption.REPLACE_EXISTING); // some AARs repeat entries
          }
        }
      }
    }
    // The package is taken from the first package="..." attribute found by a regular expression,
    // without parsing the XML.
    String pkg = null;
    Path manifest = dir.resolve("AndroidManifest.xml");
    if (Files.exists(manifest)) {
      Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(read(manifest));
      if (m.find()) {
        pkg = m.group(1);
      }
    }
    Path rtxt = dir.resolve("R.txt");
    // An empty R.txt counts as having no symbols. Such an AAR is left out of library R generation
    // and need not declare a package.
    boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
    if (hasSymbols && pkg == null) {
      fail(name + ": AAR has R.txt but no package in its AndroidManifest.xml");
    }
    return new Aar(name, dir, pkg, hasSymbols);
  }

  /**
   * Shared across every extractJar call of the run, so a .kotlin_module path seen in one AAR is
   * recognised when a later AAR brings the same path.
   */
  static final Set<String> seenKotlinModules = new HashSet<>();

  static int jetifiedClasses;

  /**
   * Writes each jar entry under out at its entry path. The ZipInputStream wraps the caller's
   * stream and is left for the caller to close.
   */
  static void extractJar(InputStream in, Path out, String from, boolean jetify) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // The jar manifest and signature files are skipped: every jar would write them to the same
      // names in the shared classes folder.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")
          || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) {
        continue;
      }
      if (n.endsWith(".kotlin_module") && !seenKotlinModules.add(n)) {
        log("WARNING: %s from %s overwrites another AAR's copy (Kotlin top-level functions of one"
            + " of them may become invisible to kotlinc)", n, from);
      }
      Path d = safeResolve(out, n);
      Files.createDirectories(d.getParent());
      // Only .class entries of AARs marked for jetifying are read into memory and rewritten;
      // everything else is streamed as is.
      if (jetify && n.endsWith(".class")) {
        byte[] b = zin.readAllBytes();
        byte[] j = jetifyClass(b);
        // The identity test works because jetifyClass returns the very same array when no constant
        // changed.
        if (j != b) {
          jetifiedClasses++;
        }
        // Files.write with no options truncates an existing file, so a later AAR's class replaces
        // an earlier one, as in the copy branch.
        Files.write(d, j);
      } else {
        Files.copy(zin, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---------------------------------------------------------------- 2b. Jetifier-lite

  static Map<String, String> loadJetifierTypes(Path jar) throws IOException {
    // Reads the type map from the default.generated.config JSON inside the jetifier-core jar
    // without a JSON parser.
    if (!Files.isRegularFile(jar)) {
      fail(jar + " is missing (maven-dependency-plugin copies jetifier-core there)");
    }
    Map<String, String> map = new HashMap<>();
    try (ZipFile z = new ZipFile(jar.toFile())) {
      String cfg = new String(z.getInputStream(z.getEntry("default.generated.config")).readAllBytes(),
          StandardCharsets.UTF_8);
      // start is the "types" key that follows "map". end is the first closing brace after it,
      // which closes the types object because that object holds only string-to-string pairs.
      int start = cfg.indexOf("\"types\"", cfg.indexOf("\"map\""));
      int end = cfg.indexOf('}', start);
      Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(cfg.substring(start, end));
      while (m.find()) {
        map.put(m.group(1), m.group(2));
      }
    }
    // A map of fewer than 1000 entries means the text search above did not find the real type
    // table, so the build stops instead of jetifying nothing.
    if (map.size() < 1000) {
      fail("could not read the type map from " + jar);
    }
    return map;
  }

  /**
   * Matches both the internal form with slashes and the dotted binary form. In a descriptor such
   * as Landroid/support/v4/app/Fragment; the match stops before the semicolon, because ';' is not
   * in the character class.
   */
  static final Pattern SUPPORT_TYPE =
      Pattern.compile("android/support/[A-Za-z0-9_$/]+|android\\.support\\.[A-Za-z0-9_$.]+");

  /**
   * Replaces each support-library type name in s. For android/support/v4/app/Fragment$SavedState,
   * the outer name android/support/v4/app/Fragment is looked up and $SavedState is appended to the
   * mapped name. A dotted match is converted to slashes for the lookup and back to dots
   * afterwards.
   */
  static String jetifyString(String s) {
    // Fast path: most constant-pool strings contain neither form and are returned as the same
    // object.
    if (!s.contains("android/support/") && !s.contains("android.support.")) {
      return s;
    }
    Matcher m = SUPPORT_TYPE.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String t = m.group();
      boolean dotted = t.indexOf('/') < 0;
      String key = dotted ? t.replace('.', '/') : t;
      int inner = key.indexOf('$');
      String outer = inner < 0 ? key : key.substring(0, inner);
      String mapped = jetifierTypes.get(outer);
      // A type the map does not know is kept unchanged.
      String r = mapped == null ? t : mapped + (inner < 0 ? "" : key.substring(inner));
      if (dotted) {
        r = r.replace('/', '.');
      }
      // quoteReplacement is needed because inner-class names contain $, which appendReplacement
      // would otherwise read as a group reference.
      m.appendReplacement(sb, Matcher.quoteReplacement(r));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Renames support-library types in a class file's constant pool (all names live there). */
  static byte[] jetifyClass(byte[] b) throws IOException {
    // Walks the constant pool entry by entry, copying each one and rewriting only Utf8 entries.
    // The result has the same entry count and the same indexes, and only the byte lengths of
    // changed strings differ.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 512);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt()); // magic
    out.writeInt(in.readInt()); // minor + major version
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    // Index 0 of the pool is unused, so count is one more than the number of slots to read.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1 -> { // Utf8 (modified UTF-8, which readUTF/writeUTF speak)
          String s = in.readUTF();
          String r = jetifyString(s);
          changed |= !r.equals(s);
          out.writeUTF(r);
        }
        // Integer, Float, the field/method/interface references, NameAndType, Dynamic and
        // InvokeDynamic entries each take four bytes after the tag.
        case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
        case 5, 6 -> {
          out.writeLong(in.readLong());
          i++; // long and double take two slots
        }
        // Class, String, MethodType, Module and Package entries each hold one two-byte index.
        case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
        // MethodHandle: a one-byte reference kind followed by a two-byte index.
        case 15 -> {
          out.writeByte(in.readUnsignedByte());
          out.writeShort(in.readUnsignedShort());
        }
        default -> throw new IOException("unknown constant pool tag " + tag);
      }
    }
    // Returning the input array itself tells extractJar that nothing was renamed.
    if (!changed) {
      return b;
    }
    // Everything after the pool refers to it only by index, and no index moved, so the rest of the
    // class is copied byte for byte.
    in.transferTo(out);
    out.flush();
    return bos.toByteArray();
  }

  // ---------------------------------------------------------------- 3. aapt2-only constructs

  static final Pattern MACRO =
      Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\R?", Pattern.DOTALL);
  /**
   * MACRO also consumes the indentation and line break around a definition, so deleting it leaves
   * no blank line. A macro reference name may contain letters, digits, _ and dots.
   */
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG =
      Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  static final Pattern STYLEABLE =
      Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Group 1 holds the attributes of the attr tag; group 2 is "/" only when the tag is
   * self-closing.
   */
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("[ \\t]*<attr\\b([^>]*?)(/?)>[ \\t]*\\R?");
  static final Pattern NAME_ATTR = Pattern.compile("\\bname=\"([^\"]+)\"");
  static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  static final Pattern ITEM_TAG = Pattern.compile("<item\\b[^>]*>");
  /**
   * Only a value ending in % or %p matches. A plain number such as 1.5 is a normal dimen and is
   * left alone.
   */
  static final Pattern FRACTION_DIMEN =
      Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

  /**
   * aapt v1 predates these aapt2 features, which newer AARs contain: macro elements and their
   * at-macro references (material 1.7+); the id tag (aapt v1 wants item type="id"); an attr listed
   * twice in one declare-styleable, or a framework attr given a format there (constraintlayout
   * 2.1); a dimen holding a fraction (material 1.9); at-id references to an at-plus-id declared later in the same file (material). Rewrites
   * them in the copies under target/, and declares every at-plus-id of a res dir in its
   * values/aapt1-ids.xml so forward references resolve.
   */
  static void fixResources(List<Path> resDirs) throws IOException {
    // Works in two passes. First it collects macro definitions from the values files of all
    // directories, because a reference may sit in a different directory than its definition. Then
    // it rewrites each file.
    List<Path> xmlFiles = new ArrayList<>();
    for (Path r : resDirs) {
      try (Stream<Path> s = Files.walk(r)) {
        s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted()
            .forEach(xmlFiles::add);
      }
    }
    Map<String, String> macros = new HashMap<>();
    for (Path p : xmlFiles) {
      if (isValuesFile(p)) {
        String t = read(p);
        if (t.contains("<macro")) {
          Matcher m = MACRO.matcher(t);
          while (m.find()) {
            // putIfAbsent keeps the first definition, in resDirs order and then path order, so an
            // app macro shadows a library macro of the same name.
            macros.putIfAbsent(m.group(1), m.group(2).strip());
          }
        }
      }
    }
    int changedFiles = 0;
    for (Path p : xmlFiles) {
      String t = read(p);
      String o = t;
      if (isValuesFile(p)) {
        if (t.contains("<macro")) {
          t = MACRO.matcher(t).replaceAll("");
        }
        if (t.contains("<id")) {
          // For example, <id name="toolbar"/> becomes <item type="id" name="toolbar"/>.
          t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
        }
        if (t.contains("<declare-styleable")) {
          t = dedupeStyleableAttrs(t);
        }
        if (t.contains("<dimen")) { // aapt v1 has no fraction-valued dimen tag
          // For example, <dimen name="x">50%p</dimen> becomes an item of type dimen with format
          // fraction holding 50%p.
          t = FRACTION_DIMEN.matcher(t)
              .replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        }
      }
      // Up to ten rounds, so macros whose values refer to other macros expand too. A name with no
      // definition stops the build.
      for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
        Matcher m = MACRO_REF.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) {
            fail(p + ": unknown macro " + m.group());
          }
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        t = sb.toString();
      }
      // Files are written only when something changed, keeping the count and the modification
      // times accurate.
      if (!t.equals(o)) {
        Files.writeString(p, t, StandardCharsets.UTF_8);
        changedFiles++;
      }
    }
    // Runs after the rewrites, so id tags already turned into item type="id" are counted as
    // declared.
    int ids = 0;
    for (Path r : resDirs) {
      ids += declareIds(r);
    }
    log("resources: %d res dirs, %d macros expanded, %d files rewritten, %d ids pre-declared",
        resDirs.size(), macros.size(), changedFiles, ids);
  }

  /**
   * Rewrites the attr list of each declare-styleable separately. Inside <declare-styleable
   * name="V"> holding <attr name="a"/> twice and <attr name="android:text" format="string"/>, the
   * second a is dropped and the android:text tag loses its format.
   */
  static String dedupeStyleableAttrs(String t) {
    Matcher sm = STYLEABLE.matcher(t);
    StringBuilder out = new StringBuilder();
    while (sm.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR_IN_STYLEABLE.matcher(sm.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) {
        Matcher nm = NAME_ATTR.matcher(am.group(1));
        String name = nm.find() ? nm.group(1) : "";
        boolean selfClosing = !am.group(2).isEmpty();
        String tag = am.group();
        // seen is per styleable, and only a self-closing repeat is dropped. The first occurrence,
        // and an attr with a body (enum or flag values), stay.
        if (!seen.add(name) && selfClosing) {
          tag = ""; // listed twice
        } else if (name.startsWith("android:") && selfClosing) {
          tag = FORMAT_ATTR.matcher(tag).replaceAll(""); // cannot redefine a framework attr
        }
        am.appendReplacement(body, Matcher.quoteReplacement(tag));
      }
      am.appendTail(body);
      sm.appendReplacement(out, Matcher.quoteReplacement(sm.group(1) + body + sm.group(3)));
    }
    sm.appendTail(out);
    return out.toString();
  }

  /**
   * Collects every @+id name used in any XML of the directory and subtracts the ids its values
   * files already declare as item type="id". The rest goes into values/aapt1-ids.xml, and the
   * return value is their count. When nothing is missing, no file is written and it returns 0.
   */
  static int declareIds(Path resDir) throws IOException {
    Set<String> declared = new HashSet<>();
    Set<String> wanted = new TreeSet<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(resDir)) {
      files = s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p))
          .collect(Collectors.toList());
    }
    for (Path p : files) {
      String t = read(p);
      Matcher m = PLUS_ID.matcher(t);
      while (m.find()) {
        wanted.add(m.group(1));
      }
      if (isValuesFile(p)) {
        Matcher im = ITEM_TAG.matcher(t);
        while (im.find()) {
          if (im.group().contains("type=\"id\"")) {
            Matcher nm = NAME_ATTR.matcher(im.group());
            if (nm.find()) {
              declared.add(nm.group(1));
            }
          }
        }
      }
    }
    wanted.removeAll(declared);
    if (wanted.isEmpty()) {
      return 0;
    }
    // wanted is a TreeSet, so the ids come out sorted and the file is the same on every run.
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : wanted) {
      sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    }
    sb.append("</resources>\n");
    Files.createDirectories(resDir.resolve("values"));
    Files.writeString(resDir.resolve("values/aapt1-ids.xml"), sb.toString(), StandardCharsets.UTF_8);
    return wanted.size();
  }

  /**
   * True for files directly in values or any qualified variant such as values-night or values-v21;
   * false for layout, drawable and the others.
   */
  static boolean isValuesFile(Path p) {
    return p.getParent().getFileName().toString().startsWith("values");
  }

  // ---------------------------------------------------------------- 3b. manifest merge

  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Attributes in the tools namespace are dropped by cleanTree; android:name is read through
   * ANDROID_NS.
   */
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /**
   * Path shared by mergeManifests, which writes it, runAapt (-M) and writeTestConfig.
   */
  static Path mergedManifest() {
    return target.resolve("android/AndroidManifest.xml");
  }

  /**
   * Adds the library manifests' application components (activity, provider, receiver, service,
   * by android:name; a component several libraries declare, like androidx.startup's
   * InitializationProvider, gets all their meta-data), permission and uses-permission lines to
   * the app's manifest, so Robolectric knows library activities (utilcode's UtilsTransActivity,
   * androidx.test's bootstrap activities) as AGP's merged manifest would list them. What the app
   * declares wins; tools: merge rules are ignored. (Robolectric does not start content
   * providers by default, with or without AGP.)
   */
  static void mergeManifests(List<Aar> aars) throws Exception {
    // Parses the app manifest, indexes its components and permissions, adds what each library
    // manifest brings that is not yet there, and writes the result to mergedManifest(). The app
    // manifest itself is not changed.
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document app = f.newDocumentBuilder().parse(base.resolve("src/main/AndroidManifest.xml").toFile());
    Element appRoot = app.getDocumentElement();
    Element application = firstChild(appRoot, "application");
    Map<String, Element> components = new HashMap<>();
    Set<String> permissions = new HashSet<>();
    for (Element e : children(application)) {
      // Keys are "tag qualified-name": an app activity named .Main becomes "activity " +
      // appPackage + ".Main", so relative and full names of the same class match.
      components.put(e.getTagName() + " " + qualify(e.getAttributeNS(ANDROID_NS, "name"), appPackage), e);
    }
    for (Element e : children(appRoot)) {
      if (e.getTagName().equals("uses-permission") || e.getTagName().equals("permission")) {
        permissions.add(e.getTagName() + " " + e.getAttributeNS(ANDROID_NS, "name"));
      }
    }
    int added = 0;
    for (Aar a : aars) {
      Path m = a.dir().resolve("AndroidManifest.xml");
      if (!Files.exists(m)) {
        continue;
      }
      Element libRoot = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      for (Element e : children(libRoot)) {
        String name = e.getAttributeNS(ANDROID_NS, "name");
        if ((e.getTagName().equals("uses-permission") || e.getTagName().equals("permission"))
            && permissions.add(e.getTagName() + " " + name.replace("${applicationId}", appPackage))) {
          appRoot.insertBefore(importClean(app, e), application);
        }
      }
      Element libApp = firstChild(libRoot, "application");
      if (libApp == null) {
        continue;
      }
      for (Element e : children(libApp)) {
        // A relative name is qualified with the library's package, not the app's.
        String key = e.getTagName() + " " + qualify(e.getAttributeNS(ANDROID_NS, "name"), a.pkg());
        Element existing = components.get(key);
        if (existing == null) {
          Element copy = importClean(app, e);
          // The copy's android:name is written fully qualified, because in the merged manifest a
          // leading dot would resolve against the app package.
          copy.setAttributeNS(ANDROID_NS, "android:name",
              qualify(e.getAttributeNS(ANDROID_NS, "name"), a.pkg()));
          application.appendChild(copy);
          components.put(key, copy);
          added++;
        } else if (fromLibraries.contains(existing)) { // the app's own declaration is left alone
          Set<String> have = new HashSet<>();
          for (Element c : children(existing)) {
            have.add(c.getTagName() + " " + c.getAttributeNS(ANDROID_NS, "name"));
          }
          for (Element c : children(e)) {
            // Only child elements, typically meta-data, whose tag and name the existing component
            // lacks are appended, so a provider declared by several libraries collects each entry
            // once.
            if (have.add(c.getTagName() + " " + c.getAttributeNS(ANDROID_NS, "name"))) {
              existing.appendChild(importClean(app, c));
            }
          }
        }
      }
    }
    Files.createDirectories(mergedManifest().getParent());
    // Whitespace text from the parsed files is removed so the indenting transformer lays out the
    // tree afresh instead of mixing its indentation with the original spacing.
    stripBlankText(appRoot);
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
    t.transform(new DOMSource(app), new StreamResult(mergedManifest().toFile()));
    log("manifest: %d library components merged into %s", added, base.relativize(mergedManifest()));
  }

  /**
   * Holds every element importClean produced, which lets mergeManifests tell components added from
   * libraries apart from the app's own.
   */
  static final Set<Element> fromLibraries = new HashSet<>();

  /** Deep copy into the app document without tools: attributes, with placeholders filled. */
  static Element importClean(Document app, Element e) {
    // Deep copy, so nested meta-data and intent filters come along and are cleaned too.
    Element copy = (Element) app.importNode(e, true);
    cleanTree(copy);
    fromLibraries.add(copy);
    return copy;
  }

  /**
   * Attributes are visited from the last index down, because removing one shifts the later
   * positions in the attribute map.
   */
  static void cleanTree(Element e) {
    var attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Node a = attrs.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI())) {
        e.removeAttributeNode((org.w3c.dom.Attr) a);
      } else if (a.getNodeValue().contains("${applicationId}")) {
        a.setNodeValue(a.getNodeValue().replace("${applicationId}", appPackage));
      }
    }
    for (Element c : children(e)) {
      cleanTree(c);
    }
  }

  /**
   * Walks the children backwards for the same reason: removing a node shifts the later indexes of
   * the live NodeList.
   */
  static void stripBlankText(Node n) {
    NodeList nl = n.getChildNodes();
    for (int i = nl.getLength() - 1; i >= 0; i--) {
      Node c = nl.item(i);
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().isBlank()) {
        n.removeChild(c);
      } else {
        stripBlankText(c);
      }
    }
  }

  /**
   * For example, qualify(".Act", "com.lib") gives com.lib.Act; a name without a leading dot is
   * returned as is.
   */
  static String qualify(String name, String pkg) {
    return name.startsWith(".") ? pkg + name : name;
  }

  static Element firstChild(Element parent, String tag) {
    for (Element e : children(parent)) {
      if (e.getTagName().equals(tag)) {
        return e;
      }
    }
    return null;
  }

  /**
   * Returns only element children, as a snapshot list, so callers may append to or remove from the
   * DOM while iterating.
   */
  static List<Element> children(Element parent) {
    List<Element> out = new ArrayList<>();
    NodeList nl = parent.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      if (nl.item(i) instanceof Element) {
        out.add((Element) nl.item(i));
      }
    }
    return out;
  }

  // ---------------------------------------------------------------- 4. aapt

  static void runAapt(List<Aar> aars, List<Path> resDirs) throws IOException, InterruptedException {
    // Makes two aapt calls. The first builds framework-extras.apk from tools/framework-extras. The
    // second compiles the merged manifest, all resDirs and the assets against framework-res and
    // that APK, writing R.java files, R.txt and resources.ap_.
    Path android = target.resolve("android");
    Path extrasApk = android.resolve("framework-extras.apk");
    exec(List.of(aapt, "package", "-f", "-x",
        "-M", base.resolve("tools/framework-extras/AndroidManifest.xml").toString(),
        "-S", base.resolve("tools/framework-extras/res").toString(),
        "-F", extrasApk.toString()));

    Path gen = target.resolve("generated-sources/aapt");
    deleteTree(gen);
    Files.createDirectories(gen);
    // Several AARs can share a package; the set lists each once, in aars order, and never the app
    // package.
    Set<String> extraPackages = new LinkedHashSet<>();
    for (Aar a : aars) {
      if (a.hasSymbols() && !a.pkg().equals(appPackage)) {
        extraPackages.add(a.pkg());
      }
    }
    Path assets = android.resolve("assets");
    // Assets are rebuilt from scratch; with copyTree never overwriting, the app's files are copied
    // first, then each AAR's in list order.
    deleteTree(assets);
    if (Files.isDirectory(base.resolve("src/main/assets"))) {
      copyTree(base.resolve("src/main/assets"), assets);
    }
    for (Aar a : aars) {
      if (Files.isDirectory(a.dir().resolve("assets"))) {
        copyTree(a.dir().resolve("assets"), assets); // app assets win (copyTree skips existing)
      }
    }

    // --auto-add-overlay lets resources that exist only in a later -S directory be added instead
    // of rejected.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", mergedManifest().toString(),
        "-I", frameworkRes, "-I", extrasApk.toString(),
        "-J", gen.toString(),
        "-F", android.resolve("resources.ap_").toString()));
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    cmd.add("--output-text-symbols"); // the app's final R.txt, source of the library R values
    cmd.add(android.toString());
    // Three cases: no library has symbols, so only the app R is written; extra-packages, where
    // aapt writes each library R too; rtxt, where aapt runs plainly and writeLibraryRFromRTxt
    // builds the library R classes from the R.txt it produced.
    if (extraPackages.isEmpty()) {
      exec(cmd);
    } else if (libraryR.equals("extra-packages")) {
      cmd.add("--extra-packages"); // every library R gets every symbol of the merged table
      cmd.add(String.join(":", extraPackages));
      exec(cmd);
    } else {
      exec(cmd);
      writeLibraryRFromRTxt(aars, gen, android.resolve("R.txt"));
    }
    // Runs last because it reads the app R.java and R.txt written by the aapt run above.
    copyAppR(gen, android.resolve("R.txt"));
    log("aapt (%s): R.java for %s + %d library packages in %s; resources APK %s", libraryR,
        appPackage, extraPackages.size(), base.relativize(gen),
        base.relativize(android.resolve("resources.ap_")));
  }

  /**
   * What AGP does: each library R class holds only the symbols of the library's own R.txt, with
   * the values (IDs, styleable arrays and indexes) of the merged table in the app's R.txt.
   */
  static void writeLibraryRFromRTxt(List<Aar> aars, Path gen, Path appRTxt) throws IOException {
    // Generates one R.java per library package with only the symbols named in that library's own
    // R.txt, taking each value line from the app's R.txt. A symbol missing from the app's table is
    // counted and left out.
    Map<String, String> values = new HashMap<>(); // "type name" -> full R.txt line
    for (String l : Files.readAllLines(appRTxt, StandardCharsets.UTF_8)) {
      // The limit of 4 keeps an array value intact: "int id toolbar 0x7f0a0001" gives key "id
      // toolbar", and a styleable line keeps "{ ... }" whole in f[3].
      String[] f = l.split(" ", 4);
      if (f.length == 4) {
        values.put(f[1] + " " + f[2], l);
      }
    }
    Map<String, Set<String>> symbolsByPackage = new java.util.TreeMap<>();
    for (Aar a : aars) {
      if (a.hasSymbols() && !a.pkg().equals(appPackage)) {
        // TreeSet, so two AARs sharing a package add to one sorted symbol set and the generated
        // file is stable.
        Set<String> set = symbolsByPackage.computeIfAbsent(a.pkg(), k -> new TreeSet<>());
        for (String l : Files.readAllLines(a.dir().resolve("R.txt"), StandardCharsets.UTF_8)) {
          String[] f = l.split(" ", 4);
          if (f.length == 4) {
            set.add(f[1] + " " + f[2]);
          }
        }
      }
    }
    int missing = 0;
    for (Map.Entry<String, Set<String>> e : symbolsByPackage.entrySet()) {
      Map<String, StringBuilder> classes = new java.util.TreeMap<>();
      for (String key : e.getValue()) {
        String line = values.get(key);
        if (line == null) {
          missing++;
          continue;
        }
        String[] f = line.split(" ", 4); // int[] styleable Name { 0x7f.., 0x7f.. } | int type name 0x7f..
        // An R.txt line "int string title 0x7f120001" becomes "public static final int title =
        // 0x7f120001;" in nested class string.
        String decl = f[0].equals("int[]")
            ? "public static final int[] " + f[2] + " = " + f[3] + ";"
            : "public static final int " + f[2] + " = " + f[3] + ";";
        classes.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    ").append(decl).append('\n');
      }
      StringBuilder src = new StringBuilder("/* generated by tools/AndroidPrebuild.java from R.txt */\n")
          .append("package ").append(e.getKey()).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
        src.append("  public static final class ").append(c.getKey()).append(" {\n")
            .append(c.getValue()).append("  }\n");
      }
      src.append("}\n");
      // The file lands at the package path under gen, for example com/lib/R.java for com.lib.
      Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src.toString(), StandardCharsets.UTF_8);
    }
    if (missing > 0) {
      log("note: %d library symbols are not in the merged resources (left out of library R)",
          missing);
    }
  }

  /**
   * The app's R again in other packages, with the same ids: -Dr.copies=pkg (the whole R) or
   * pkg:type.name,type.name (only those symbols), several separated by ';'.
   */
  static void copyAppR(Path gen, Path appRTxt) throws IOException {
    // Writes extra R classes with the app's ids. For r.copies
    // "com.a;com.b:string.title,id.toolbar", com.a gets the whole app R and com.b an R with just
    // those two constants. An empty property does nothing.
    String spec = System.getProperty("r.copies", "");
    if (spec.isBlank()) {
      return;
    }
    String appR = read(gen.resolve(appPackage.replace('.', '/')).resolve("R.java"));
    Map<String, String> values = new HashMap<>();
    for (String l : Files.readAllLines(appRTxt, StandardCharsets.UTF_8)) {
      String[] f = l.split(" ", 4);
      // Only int lines are indexed, so styleable arrays cannot be picked in the per-symbol form.
      if (f.length == 4 && f[0].equals("int")) {
        values.put(f[1] + "." + f[2], f[3]);
      }
    }
    for (String item : spec.split(";")) {
      String[] parts = item.strip().split(":", 2);
      String pkg = parts[0];
      String src;
      if (parts.length == 1) {
        // The whole copy is the app R.java with only its package line replaced.
        src = appR.replaceFirst("package " + Pattern.quote(appPackage) + ";", "package " + pkg + ";");
      } else {
        Map<String, StringBuilder> classes = new java.util.TreeMap<>();
        for (String sym : parts[1].split(",")) {
          String[] ts = sym.strip().split("\\.", 2);
          // A symbol is written type.name, for example string.title; a name absent from the app's
          // R.txt stops the build.
          String v = values.get(ts[0] + "." + ts[1]);
          if (v == null) {
            fail("r.copies: " + sym + " is not in the app's resources");
          }
          classes.computeIfAbsent(ts[0], k -> new StringBuilder())
              .append("    public static final int ").append(ts[1]).append(" = ").append(v).append(";\n");
        }
        StringBuilder b = new StringBuilder("/* generated by tools/AndroidPrebuild.java */\npackage ")
            .append(pkg).append(";\n\npublic final class R {\n");
        classes.forEach((k, v) -> b.append("  public static final class ").append(k).append(" {\n")
            .append(v).append("  }\n"));
        src = b.append("}\n").toString();
      }
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src, StandardCharsets.UTF_8);
    }
  }

  static void exec(List<String> cmd) throws IOException, InterruptedException {
    // The whole output is read before waitFor, so a process writing a lot cannot stall on a full
    // pipe. It is printed only when the exit code is non-zero.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(output);
      fail("failed (exit " + rc + "): " + String.join(" ", cmd));
    }
  }

  // ---------------------------------------------------------------- 5. Robolectric config

  static void writeTestConfig() throws IOException {
    // Keys read by org.robolectric.internal.DefaultManifestFactory (Robolectric 4.18.1).
    Properties p = new Properties();
    // Paths are written as strings of the resolved target paths, so the file is valid only for
    // this checkout.
    p.setProperty("android_merged_manifest", mergedManifest().toString());
    p.setProperty("android_resource_apk", target.resolve("android/resources.ap_").toString());
    p.setProperty("android_custom_package", appPackage);
    // Under target/test-classes the file is on the test classpath as the resource
    // com/android/tools/test_config.properties.
    Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    try (var w = Files.newBufferedWriter(f, StandardCharsets.UTF_8)) {
      p.store(w, "written by tools/AndroidPrebuild.java");
    }
  }

  // ---------------------------------------------------------------- helpers

  static String read(Path p) throws IOException {
    // Every text file here is read as UTF-8.
    return Files.readString(p, StandardCharsets.UTF_8);
  }

  /**
   * Normalises the resolved path and stops the build when it leaves dir, as an entry like ../../x
   * would.
   */
  static Path safeResolve(Path dir, String entry) {
    Path d = dir.resolve(entry).normalize();
    if (!d.startsWith(dir)) {
      fail("bad zip entry " + entry);
    }
    return d;
  }

  static boolean isEmptyDir(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) {
      // A directory counts as empty when listing it yields no entry at all.
      return s.findAny().isEmpty();
    }
  }

  /**
   * Copies the tree without ever overwriting an existing file, so the first copy into a
   * destination wins. runAapt depends on this to let app assets take precedence.
   */
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path d = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) {
          Files.createDirectories(d);
        } else if (!Files.exists(d)) {
          Files.copy(p, d, StandardCopyOption.COPY_ATTRIBUTES);
        }
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) {
      return;
    }
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse path order deletes a directory's contents before the directory itself. A failed
      // delete is rethrown unchecked, because the lambda cannot throw IOException.
      s.sorted(Comparator.reverseOrder()).forEach(p -> {
        try {
          Files.delete(p);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      });
    }
  }

  /**
   * Set when the class is initialised, so every log line shows the seconds since the program
   * started.
   */
  static final long START = System.currentTimeMillis();

  static void log(String fmt, Object... args) {
    System.out.println("[android-prebuild] " + String.format(fmt, args)
        + String.format(" (+%.1fs)", (System.currentTimeMillis() - START) / 1000.0));
  }

  /**
   * Exits the JVM with status 1, so the caller never continues past a fail call and needs no
   * return after it.
   */
  static void fail(String msg) {
    System.err.println("[android-prebuild] ERROR: " + msg);
    System.exit(1);
  }
}
