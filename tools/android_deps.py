#!/usr/bin/env python3
"""Fetches the Android libraries, unpacks the AARs and links the resources with Debian's aapt.

Maven puts no AAR on a class path, and Google's POMs name their AAR dependencies without a type,
so this script resolves the library tree itself (highest version wins, as Gradle does), fetches
each artifact by exact version, unpacks each AAR, rewrites the library resources that aapt v1
cannot read, and runs aapt for R and resources.ap_. The class jars are written into the local
Maven repository under groupId "local.android.<groupId>" and listed, without their transitive
dependencies, in two POMs the project's pom depends on: com.rallenix.client.build:android-libs
(compile) and :android-test-libs (test).
"""
import os
import re
import shutil
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target", "android")
M2 = os.path.expanduser("~/.m2/repository")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
KOTLIN = "1.9.24"
DAGGER = "2.48"

LIBRARIES = [
    "androidx.appcompat:appcompat:1.6.1",
    "com.google.android.material:material:1.6.0",
    "androidx.core:core-ktx:1.9.0",
    "androidx.fragment:fragment-ktx:1.6.2",
    "androidx.activity:activity-ktx:1.8.2",
    "androidx.lifecycle:lifecycle-viewmodel-ktx:2.7.0",
    "androidx.lifecycle:lifecycle-runtime-ktx:2.7.0",
    "androidx.lifecycle:lifecycle-livedata-ktx:2.6.2",
    "androidx.lifecycle:lifecycle-process:2.6.2",
    "androidx.navigation:navigation-fragment:2.7.7",
    "androidx.navigation:navigation-runtime:2.7.7",
    "androidx.recyclerview:recyclerview:1.3.2",
    "androidx.constraintlayout:constraintlayout:2.1.4",
    "androidx.coordinatorlayout:coordinatorlayout:1.1.0",
    "androidx.viewpager2:viewpager2:1.0.0",
    "com.google.dagger:hilt-android:" + DAGGER,
    "com.squareup.retrofit2:retrofit:2.9.0",
    "com.squareup.retrofit2:converter-gson:2.9.0",
    "com.squareup.okhttp3:logging-interceptor:4.12.0",
    "com.google.code.gson:gson:2.10.1",
    "org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3",
    "com.github.bumptech.glide:glide:4.16.0",
    "com.github.chuckerteam.chucker:library:3.5.2",
    "com.github.nkzawa:socket.io-client:0.6.0",
    "io.github.ShawnLin013:number-picker:2.4.13",
    "com.tbuonomo:dotsindicator:4.2",
    "com.mapbox.mapboxsdk:mapbox-sdk-geojson:5.8.0",
    "com.mapbox.mapboxsdk:mapbox-android-gestures:0.7.0",
    "com.google.android.gms:play-services-location:21.0.1",
    "com.google.firebase:firebase-messaging:22.0.0",
    "com.google.firebase:firebase-common-ktx:20.3.3",
    "com.google.android.play:review:2.0.1",
    "androidx.databinding:viewbinding:8.1.4",
    "androidx.room:room-ktx:2.6.1",  # chucker's database, at a served version
    "org.jetbrains.kotlin:kotlin-stdlib:" + KOTLIN,
]
TEST_LIBRARIES = ["androidx.test:monitor:1.8.0"]
# Pinned whatever the tree asks for: the Kotlin runtime follows the compiler; android's own org.json stays.
PINNED = {"org.jetbrains.kotlin:kotlin-stdlib": KOTLIN, "org.jetbrains.kotlin:kotlin-stdlib-jdk7": KOTLIN,
          "org.jetbrains.kotlin:kotlin-stdlib-jdk8": KOTLIN, "org.jetbrains.kotlin:kotlin-stdlib-common": KOTLIN}
SKIPPED = {"org.json:json"}


def run_mvn_copy(items, outdir):
    """Fetches artifacts (g, a, v, type) into the local repository with one Maven run."""
    if not items:
        return
    entries = "".join(
        "<artifactItem><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
        "<type>%s</type></artifactItem>" % it for it in items)
    pom = """<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>fetch</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId>
<version>3.6.1</version><configuration><outputDirectory>%s</outputDirectory><artifactItems>%s</artifactItems>
</configuration></plugin></plugins></build></project>""" % (outdir, entries)
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write(pom)
        result = subprocess.run(["mvn", "-q", "-B", "dependency:copy"], cwd=tmp, capture_output=True, text=True)
        if result.returncode != 0:
            raise RuntimeError("fetch failed:\n" + result.stdout[-3000:])


def repo_path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, "%s-%s.%s" % (a, v, ext))


UNSERVED = set()


def fetch(items, outdir=os.path.join(OUT, "fetched")):
    """Fetches what the local repository lacks; an artifact the registry refuses is noted in UNSERVED."""
    missing = [it for it in items if not os.path.exists(repo_path(it[0], it[1], it[2], it[3]))
               and it[:3] not in UNSERVED]
    while missing:
        try:
            run_mvn_copy(missing, outdir)
            return
        except RuntimeError as e:
            refused = re.search(r"artifact\.? ([^:\s]+):([^:\s]+):[^:\s]+:([^\s]+) was not found", str(e))
            if not refused:
                raise
            UNSERVED.add(refused.groups())
            missing = [it for it in missing if it[:3] not in UNSERVED]


def version_key(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            key.append((0 if re.match(r"(alpha|beta|rc|m)\d*$", p.lower()) else 1, 0, p))
    return key + [(1, 0, "")]


def pick_version(spec):
    spec = spec.strip()
    if spec.startswith("[") or spec.startswith("("):
        low = spec.strip("[]()").split(",")[0].strip()
        return low or spec.strip("[]()").split(",")[1].strip()
    return spec


NS = "{http://maven.apache.org/POM/4.0.0}"


def text(el, name):
    child = el.find(NS + name)
    return child.text.strip() if child is not None and child.text else None


class Pom:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        self.root = ET.parse(repo_path(g, a, v, "pom")).getroot()
        self.packaging = text(self.root, "packaging") or "jar"
        parent = self.root.find(NS + "parent")
        self.parent = (text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")) \
            if parent is not None else None

    def properties(self, parents):
        props = {}
        for p in reversed(parents):
            props.update(p.own_properties())
        props.update(self.own_properties())
        return props

    def own_properties(self):
        props = {"project.version": self.v, "version": self.v, "project.groupId": self.g,
                 "pom.version": self.v}
        if self.parent:
            props["project.parent.version"] = self.parent[2]
        el = self.root.find(NS + "properties")
        if el is not None:
            for child in el:
                props[child.tag.replace(NS, "")] = (child.text or "").strip()
        return props


def substitute(value, props):
    for _ in range(5):
        if value is None or "${" not in value:
            return value
        value = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), value)
    return value


def load_with_parents(g, a, v):
    chain = [Pom(g, a, v)]
    while chain[-1].parent:
        pg, pa, pv = chain[-1].parent
        fetch([(pg, pa, pv, "pom")])
        chain.append(Pom(pg, pa, pv))
    return chain


def managed_versions(chain, props):
    managed = {}
    for p in reversed(chain):
        dm = p.root.find(NS + "dependencyManagement/" + NS + "dependencies")
        for d in (dm.findall(NS + "dependency") if dm is not None else []):
            key = (substitute(text(d, "groupId"), props), substitute(text(d, "artifactId"), props))
            version = substitute(text(d, "version"), props)
            if text(d, "scope") == "import":
                fetch([key + (version, "pom")])
                bom = load_with_parents(key[0], key[1], version)
                managed.update(managed_versions(bom, bom[0].properties(bom[1:])))
            else:
                managed[key] = version
    return managed


def dependencies(g, a, v):
    chain = load_with_parents(g, a, v)
    pom = chain[0]
    props = pom.properties(chain[1:])
    managed = None
    deps = []
    el = pom.root.find(NS + "dependencies")
    for d in (el.findall(NS + "dependency") if el is not None else []):
        scope = text(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or text(d, "optional") == "true":
            continue
        dg, da = substitute(text(d, "groupId"), props), substitute(text(d, "artifactId"), props)
        dv = substitute(text(d, "version"), props)
        if dv is None:
            managed = managed if managed is not None else managed_versions(chain, props)
            dv = managed[(dg, da)]
        deps.append((dg, da, pick_version(dv)))
    return pom.packaging, deps


def resolve(roots):
    """Highest version wins: walks the tree a level at a time, each level's POMs fetched in one run."""
    wanted, packaging, edges = {}, {}, {}
    frontier = []
    for spec in roots:
        g, a, v = spec.split(":")
        wanted[(g, a)] = v
        frontier.append((g, a, v))
    done = set()
    while frontier:
        fetch([(g, a, v, "pom") for g, a, v in frontier])
        parents = set()
        frontier = [it for it in frontier if it not in UNSERVED]
        for g, a, v in frontier:
            pom = Pom(g, a, v)
            if pom.parent:
                parents.add(pom.parent + ("pom",))
        fetch(sorted(parents))
        next_frontier = []
        for g, a, v in frontier:
            done.add((g, a, v))
            packaging[(g, a, v)], edges[(g, a, v)] = dependencies(g, a, v)
            for dg, da, dv in edges[(g, a, v)]:
                if "%s:%s" % (dg, da) in SKIPPED:
                    continue
                dv = PINNED.get("%s:%s" % (dg, da), dv)
                if (dg, da) not in wanted or version_key(dv) > version_key(wanted[(dg, da)]):
                    wanted[(dg, da)] = dv
                if (dg, da, dv) not in done and (dg, da, dv) not in next_frontier:
                    next_frontier.append((dg, da, dv))
        frontier = next_frontier
    for key in wanted:  # a refused version gives way to the highest served one seen
        if key + (wanted[key],) in UNSERVED:
            served = [v for (g, a, v) in edges if (g, a) == key]
            if not served:
                sys.exit("no served version of %s:%s" % key)
            wanted[key] = max(served, key=version_key)
    # keep only what the chosen versions still reach
    reached, stack = set(), [tuple(spec.split(":")[:2]) for spec in roots]
    while stack:
        key = stack.pop()
        if key in reached:
            continue
        reached.add(key)
        for dg, da, _ in edges[key + (wanted[key],)]:
            if "%s:%s" % (dg, da) not in SKIPPED:
                stack.append((dg, da))
    chosen = {k: wanted[k] for k in reached}
    return chosen, {k: packaging[k + (v,)] for k, v in chosen.items()}


def rewrite_res(src, dst):
    """The rewrites that let aapt v1 link the libraries (android-build-notes.md §3)."""
    for dirpath, _, files in os.walk(src):
        folder = os.path.basename(dirpath)
        if re.search(r"-v(3[1-9]|[4-9]\d)\b", folder):
            continue
        for name in files:
            target = os.path.join(dst, os.path.relpath(dirpath, src), name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copy(os.path.join(dirpath, name), target)
                continue
            with open(os.path.join(dirpath, name), encoding="utf-8") as f:
                xml = f.read()
            xml = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', xml)
            xml = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', xml)
            xml = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', xml)
            if folder.startswith("layout"):
                xml = xml.replace('"@id/', '"@+id/')
            xml = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', xml)
            xml = xml.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            with open(target, "w", encoding="utf-8") as f:
                f.write(xml)


def install_local(g, a, v, jar):
    """Puts a class jar into the local repository as local.android.<g>:<a>:<v>, with no dependencies."""
    group = "local.android." + g
    folder = os.path.join(M2, group.replace(".", "/"), a, v)
    os.makedirs(folder, exist_ok=True)
    shutil.copy(jar, os.path.join(folder, "%s-%s.jar" % (a, v)))
    with open(os.path.join(folder, "%s-%s.pom" % (a, v)), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version></project>' % (group, a, v))
    return group, a, v


def write_aggregate(name, coords):
    deps = "".join(
        "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        "</dependency>" % (g, a, v) for g, a, v in coords)
    folder = os.path.join(M2, "com/rallenix/client/build", name, "1")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "%s-1.pom" % name), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>com.rallenix.client.build</groupId><artifactId>%s</artifactId><version>1</version>'
                '<packaging>pom</packaging><dependencies>%s</dependencies></project>' % (name, deps))


def prepare(roots, exclude=()):
    chosen, packaging = resolve(roots)
    chosen = {k: v for k, v in chosen.items() if k not in exclude}
    items = [(g, a, v, "aar" if packaging.get((g, a)) == "aar" else "jar") for (g, a), v in chosen.items()
             if packaging.get((g, a)) != "pom"]
    fetch(items)
    coords, res_dirs, packages, jars = [], [], [], []
    for g, a, v, kind in sorted(items):
        path = repo_path(g, a, v, kind)
        if kind == "jar":
            coords.append((g, a, v))
            jars.append(path)
            continue
        folder = os.path.join(OUT, "aars", "%s__%s" % (g, a))
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(folder)
        manifest = os.path.join(folder, "AndroidManifest.xml")
        package = ET.parse(manifest).getroot().get("package")
        if os.path.isdir(os.path.join(folder, "res")) and os.listdir(os.path.join(folder, "res")):
            rewritten = os.path.join(OUT, "libres", "%s__%s" % (g, a))
            shutil.rmtree(rewritten, ignore_errors=True)
            rewrite_res(os.path.join(folder, "res"), rewritten)
            res_dirs.append(rewritten)
            packages.append(package)
        inner = [os.path.join(folder, "classes.jar")] + [
            os.path.join(folder, "libs", n) for n in sorted(os.listdir(os.path.join(folder, "libs")))
        ] if os.path.isdir(os.path.join(folder, "libs")) else [os.path.join(folder, "classes.jar")]
        for i, jar in enumerate(inner):
            if os.path.exists(jar):
                coords.append(install_local(g, a if i == 0 else "%s-lib%d" % (a, i), v, jar))
                jars.append(jar)
    return chosen, coords, res_dirs, packages, jars


def android_all():
    g, a, v = "org.robolectric", "android-all", "15-robolectric-14663667-2"
    fetch([(g, a, v, "jar")])
    return repo_path(g, a, v, "jar")


def link_resources(res_dirs, packages):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    gen = os.path.join(ROOT, "target/generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK_RES, "-J", gen, "-F", os.path.join(OUT, "resources.ap_"),
            "--extra-packages", ":".join(sorted(set(packages)))]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + result.stderr)
    config = os.path.join(OUT, "test-config/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.rallenix.client\n"
                % (manifest, os.path.join(OUT, "resources.ap_")))


def hilt_processor():
    """Hilt's compiler and its dependencies unpacked into one folder, the class path of kapt's processor."""
    folder = os.path.join(OUT, "hilt-compiler")
    if os.path.exists(os.path.join(folder, DAGGER)):
        return
    shutil.rmtree(folder, ignore_errors=True)
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies><dependency>'
                    '<groupId>com.google.dagger</groupId><artifactId>hilt-compiler</artifactId><version>%s</version>'
                    '</dependency></dependencies></project>' % DAGGER)
        listing = os.path.join(tmp, "cp.txt")
        subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + listing],
                       cwd=tmp, check=True, capture_output=True)
        with open(listing) as f:
            jars = f.read().strip().split(":")
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            z.extractall(folder)
    open(os.path.join(folder, DAGGER), "w").close()


def main():
    os.makedirs(OUT, exist_ok=True)
    chosen, coords, res_dirs, packages, jars = prepare(LIBRARIES)
    write_aggregate("android-libs", coords)
    _, test_coords, _, _, test_jars = prepare(TEST_LIBRARIES, exclude=set(chosen))
    write_aggregate("android-test-libs", test_coords)
    with open(os.path.join(OUT, "libres.txt"), "w") as f:
        f.write("\n".join(res_dirs) + "\n")
    with open(os.path.join(OUT, "packages.txt"), "w") as f:
        f.write(":".join(sorted(set(packages))) + "\n")
    with open(os.path.join(OUT, "classpath.txt"), "w") as f:
        f.write(":".join([android_all()] + jars) + "\n")
    hilt_processor()
    if "--no-link" not in sys.argv:
        link_resources(res_dirs, packages)


if __name__ == "__main__":
    main()
