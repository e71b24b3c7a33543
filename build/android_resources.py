#!/usr/bin/env python3
"""The Android part of the Maven build, run by antrun in generate-sources.

1. Unpacks every AAR that dependency:copy-dependencies put in target/aar-files, and its classes into target/classes.
2. Makes the AARs' resources readable by Debian's aapt (v1) and links them with the app's res/ and manifest into
   target/resources.ap_ and the R classes (target/generated-sources/r), for Robolectric's binary resources.
3. Mirrors src/main/java and stubs/ into target/sources (src/test/java into target/test-sources), less the sources left out of the build (the pom's list).
Arguments: project dir, target dir, the list of sources left out of the build.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
left_out = {l.strip() for l in (sys.argv[3] if len(sys.argv) > 3 else "").splitlines() if l.strip()}
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
aar_files, aar_dir = os.path.join(target, "aar-files"), os.path.join(target, "aar")
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)


def unpack_aars():
    for aar in sorted(glob.glob(os.path.join(aar_files, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(aar_dir, name)
        stamp = os.path.join(out, ".unpacked")
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                            z.extract(entry, classes)
        open(stamp, "w").close()


def fix_values(text):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r"(?=<attr )", m.group(0)):
            am = re.match(r'<attr [^>]*?name="([^"]+)"', line)
            if am:
                if am.group(1) in seen and line.rstrip().endswith("/>"):
                    continue
                if am.group(1) == "android:lStar":  # API 31: not in the API 29 framework-res
                    line = re.sub(r'<attr [^>]*?/>', "", line, count=1)
                seen.add(am.group(1))
                if am.group(1).startswith("android:"):
                    line = re.sub(r'(<attr[^>]*?)\s+format="[^"]*"', r"\1", line, count=1)
            out.append(line)
        return "".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def unify_attrs(dirs):
    """An enum/flag attr that two AARs both define (exoplayer-ui and media3-ui): aapt 1 rejects the second
    definition, so only the longest one stays and the other copies are dropped."""
    pattern = re.compile(r'<attr (?:format="[^"]*" )?name="([^"]+)"[^>]*?(?<!/)>.*?</attr>', re.S)
    outside = re.compile(r"<declare-styleable.*?</declare-styleable>", re.S)
    files = [f for d in dirs for f in glob.glob(os.path.join(d, "values*", "*.xml"))]
    longest = {}
    for f in files:
        for m in pattern.finditer(outside.sub("", open(f, encoding="utf-8").read())):
            if len(m.group(0)) > len(longest.get(m.group(1), ("", ""))[1]):
                longest[m.group(1)] = (f, m.group(0))
    for f in files:
        text = open(f, encoding="utf-8").read()
        parts = re.split(r"(<declare-styleable.*?</declare-styleable>)", text, flags=re.S)
        new = "".join(part if part.startswith("<declare-styleable") else
                      pattern.sub(lambda m: m.group(0) if longest[m.group(1)][0] == f else "", part) for part in parts)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def prepare_res():
    """Copies each AAR's res into target/aar-res/NAME with the transforms aapt 1 needs; returns the dirs and packages."""
    dirs, packages, ids = [], [], set()
    # aapt gives the first -S the precedence: media3's res go before ExoPlayer 2's, whose legacy PlayerView
    # layouts share their names (the app uses media3's PlayerView and ExoPlayer 2's StyledPlayerView).
    for out in sorted(glob.glob(os.path.join(aar_dir, "*")), key=lambda d: ("exoplayer" in os.path.basename(d), d)):
        manifest = os.path.join(out, "AndroidManifest.xml")
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        packages.append(pkg)
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt):
            ids.update(m.group(1) for m in re.finditer(r"^int id (\S+)", open(rtxt).read(), re.M))
        res = os.path.join(out, "res")
        if not os.path.isdir(res):
            continue
        dest = os.path.join(target, "aar-res", os.path.basename(out))
        shutil.rmtree(dest, ignore_errors=True)
        shutil.copytree(res, dest)
        for d in glob.glob(os.path.join(dest, "*-v31")):
            shutil.rmtree(d)
        for f in glob.glob(os.path.join(dest, "values*", "*.xml")):
            with open(f, encoding="utf-8") as fh:
                text = fh.read()
            with open(f, "w", encoding="utf-8") as fh:
                fh.write(fix_values(text))
        dirs.append(dest)
    unify_attrs(dirs)
    ids_dir = os.path.join(target, "aar-res", "_ids", "values")
    os.makedirs(ids_dir, exist_ok=True)
    with open(os.path.join(ids_dir, "ids.xml"), "w") as fh:
        fh.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    dirs.append(os.path.dirname(ids_dir))
    return dirs, packages


def aapt(dirs, packages):
    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(base, "src/main/res")]
    for d in dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", r_out, "-F", os.path.join(target, "resources.ap_"),
            "--extra-packages", ":".join(p for p in packages if p != "com.torroro.rag")]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        fh.write("android_custom_package=com.torroro.rag\n")


def mirror_sources():
    dest = os.path.join(target, "sources")
    shutil.rmtree(dest, ignore_errors=True)
    for top, dest in (("src/main/java", dest), ("stubs", dest), ("src/test/java", os.path.join(target, "test-sources"))):
        src = os.path.join(base, top)
        if top == "src/test/java":
            shutil.rmtree(dest, ignore_errors=True)
        for root, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), src)
                if top + "/" + rel in left_out or not f.endswith((".java", ".kt")):
                    continue
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.join(root, f), os.path.join(dest, rel))


def jni():
    """OpenCV: the app calls System.loadLibrary("opencv_java4"); Debian ships libopencv_java<version>.so."""
    out = os.path.join(target, "jni")
    os.makedirs(out, exist_ok=True)
    found = sorted(glob.glob("/usr/lib/jni/libopencv_java4*.so"))
    link = os.path.join(out, "libopencv_java4.so")
    if found and not os.path.lexists(link):
        os.symlink(found[-1], link)


unpack_aars()
aapt(*prepare_res())
mirror_sources()
jni()
