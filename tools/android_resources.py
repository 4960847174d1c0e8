#!/usr/bin/env python3
"""Build step (Maven, generate-sources): what the Android Gradle plugin would do for this app.

Unpacks each AAR that Maven copied to target/aars, puts its classes into target/classes, compiles
the app's res/ with the libraries' res/ by Debian's aapt (v1) into target/resources.ap_, writes the
app's R into target/generated-sources/r and a small R per library package (from the library's own
R.txt, with the app's values) compiled straight into target/classes.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
LIB_R = os.path.join(TARGET, "lib-r")
SYMBOLS = os.path.join(TARGET, "r-txt")
APP_PACKAGE = "com.obrinia.appetized"
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src", "main", "res")
APP_ASSETS = os.path.join(BASE, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def clean():
    for d in (UNPACKED, CLASSES, GEN, LIB_R, SYMBOLS, os.path.join(TARGET, "kotlin-classes")):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)


def extract_jar(jar):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir() or info.filename.startswith("META-INF/MANIFEST"):
                continue
            z.extract(info, CLASSES)


def unpack(aar):
    folder = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    libs = os.path.join(folder, "libs")
    jars = [os.path.join(folder, "classes.jar")]
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            extract_jar(jar)
    return folder


def patch_res(res):
    """aapt v1 predates some forms that newer libraries use."""
    for name in os.listdir(res):
        path = os.path.join(res, name)
        version = re.search(r"-v(\d+)(-|$)", name)
        if version and int(version.group(1)) >= 30:
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            if not f.endswith(".xml"):
                continue
            file = os.path.join(path, f)
            with open(file, encoding="utf-8") as fh:
                text = fh.read()
            if name.startswith("values"):
                new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                new = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)
                new = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', new)
                new = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", new)
                new = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            else:
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                with open(file, "w", encoding="utf-8") as fh:
                    fh.write(new)


def package_of(folder):
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.isfile(manifest):
        return None
    with open(manifest, encoding="utf-8") as fh:
        found = re.search(r"package=\"([^\"]+)\"", fh.read())
    return found.group(1) if found else None


def read_symbols(path):
    """R.txt lines 'int[] styleable Name { ... }' / 'int id name 0x7f..' -> {(class, name): (type, value)}."""
    symbols = {}
    with open(path, encoding="utf-8") as fh:
        for line in fh:
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, entries, app_symbols, folder):
    classes = {}
    for key in entries:
        if key in app_symbols:
            classes.setdefault(key[0], []).append((key[1],) + app_symbols[key])
    lines = ["package %s;" % package, "", "public final class R {"]
    for cls in sorted(classes):
        lines.append("  public static final class %s {" % cls)
        for name, kind, value in classes[cls]:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(folder, *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as fh:
        fh.write("\n".join(lines) + "\n")
    return os.path.join(out, "R.java")


def main():
    clean()
    folders = [unpack(os.path.join(AARS, a)) for a in sorted(os.listdir(AARS)) if a.endswith(".aar")]
    res_dirs = [APP_RES]
    material = [f for f in folders if os.path.basename(f).startswith("material-")]
    for folder in material + [f for f in folders if f not in material]:
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            patch_res(res)
            res_dirs.append(res)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
               "--custom-package", APP_PACKAGE, "-J", GEN, "--output-text-symbols", SYMBOLS,
               "-F", os.path.join(TARGET, "resources.ap_")]
    for res in res_dirs:
        command += ["-S", res]
    if os.path.isdir(APP_ASSETS):
        command += ["-A", APP_ASSETS]
    subprocess.run(command, check=True)
    app_symbols = read_symbols(os.path.join(SYMBOLS, "R.txt"))
    sources, done = [], {APP_PACKAGE}
    for folder in folders:
        package, r_txt = package_of(folder), os.path.join(folder, "R.txt")
        if package and package not in done and os.path.isfile(r_txt) and os.path.getsize(r_txt):
            done.add(package)
            sources.append(write_r(package, read_symbols(r_txt), app_symbols, LIB_R))
    if sources:
        subprocess.run(["javac", "-nowarn", "-d", CLASSES] + sources, check=True)


if __name__ == "__main__":
    sys.exit(main())
