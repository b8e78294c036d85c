#!/usr/bin/env python3
"""Android resource step of the Maven build (aapt 1, as Debian ships it).

Usage: android_resources.py <project dir> <target dir> <framework-res.apk> <parcelize compiler jar>

1. Unpacks each AAR that Maven lists in target/aars.txt and copies its resources and rewrites what aapt 1 cannot read.
2. Copies the app's resources. aapt 1 has no navigation resource type, so the graphs go to xml/
   (and @navigation/ references become @xml/); R.navigation still names them.
3. Runs aapt: the resource apk for Robolectric, then writes the R classes: the app's and the SDK's
   with every symbol, each library's with the symbols of its R.txt.
4. Unpacks the libraries' classes into target/classes, where kotlinc and javac find them.
5. Writes Robolectric's test_config.properties.
6. Copies the parcelize compiler plugin, built for the shaded (embeddable) compiler, with its
   references moved to the unshaded packages that kotlin-maven-plugin's compiler uses.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

PROJECT, TARGET, FRAMEWORK, PARCELIZE = sys.argv[1:5]
AARS = os.path.join(TARGET, 'aars')
LIB_RES = os.path.join(TARGET, 'aar-res')
APP_RES = os.path.join(TARGET, 'app-res')
OWN_PACKAGES = {'com.android.losanna', 'com.zalririx.sdk'}


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


# ---------------------------------------------------------------- library resources

def rewrite_values(text):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    macros = dict(re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, flags=re.S))
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*\bname="android:[^"]*"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(m):
        seen, out = set(), []
        for piece in re.split(r'(<attr\b[^>]*?(?:/>|>.*?</attr>))', m.group(2), flags=re.S):
            n = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', piece)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            out.append(piece)
        return m.group(1) + ''.join(out) + m.group(3)
    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)
    return text, macros


def prepare_library(src_res, dst_res):
    macros = {}
    files = []
    for d in sorted(os.listdir(src_res)):
        if re.search(r'-v3[4-9]\b', d):
            continue
        for f in sorted(os.listdir(os.path.join(src_res, d))):
            files.append((d, f))
    texts = {}
    for d, f in files:
        path = os.path.join(src_res, d, f)
        if f.endswith('.xml'):
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            if d.startswith('values'):
                text, m = rewrite_values(text)
                macros.update(m)
            else:
                text = text.replace('"@id/', '"@+id/')
            texts[(d, f)] = text
    for d, f in files:
        os.makedirs(os.path.join(dst_res, d), exist_ok=True)
        out = os.path.join(dst_res, d, f)
        if (d, f) in texts:
            text = texts[(d, f)]
            for name, value in macros.items():
                text = text.replace('@macro/' + name, value.strip())
            with open(out, 'w', encoding='utf-8') as fh:
                fh.write(text)
        else:
            shutil.copyfile(os.path.join(src_res, d, f), out)


def unpack_aars():
    with open(os.path.join(TARGET, 'aars.txt'), encoding='utf-8') as f:
        aars = [a for a in f.read().strip().split(os.pathsep) if a]
    names = []
    for aar in sorted(aars):
        names.append(os.path.basename(aar)[:-4])
        root = os.path.join(AARS, os.path.basename(aar)[:-4])
        if os.path.isdir(root):
            continue
        with zipfile.ZipFile(aar) as z:
            for member in z.namelist():
                if member in ('classes.jar', 'AndroidManifest.xml', 'R.txt') or \
                        member.startswith('res/') or (member.startswith('libs/') and member.endswith('.jar')):
                    z.extract(member, root)
    return names


def libraries():
    """(name, package, res dir or None, R.txt or None, [jars]) of each unpacked AAR."""
    libs = []
    for d in unpack_aars():
        root = os.path.join(AARS, d)
        manifest = os.path.join(root, 'AndroidManifest.xml')
        if not os.path.isfile(manifest):
            continue
        res = os.path.join(root, 'res')
        rtxt = os.path.join(root, 'R.txt')
        jars = [j for j in [os.path.join(root, 'classes.jar')] + glob.glob(os.path.join(root, 'libs', '*.jar'))
                if os.path.isfile(j)]
        libs.append((d, package_of(manifest), res if os.path.isdir(res) else None,
                     rtxt if os.path.isfile(rtxt) else None, jars))
    return libs


# ---------------------------------------------------------------- R classes of the libraries

def read_symbols(rtxt):
    symbols = []
    with open(rtxt, encoding='utf-8') as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                symbols.append(parts)
    return symbols


def write_r(out_dir, package, names, values, navigation=()):
    lines = ['package %s;\n\npublic final class R {\n' % package]
    by_type = {}
    for kind, typ, name in names:
        if (typ, name) in values:
            by_type.setdefault(typ, []).append((kind, name, values[(typ, name)]))
    for name in navigation:
        by_type.setdefault('navigation', []).append(('int', name, values[('xml', name)]))
    for typ in sorted(by_type):
        lines.append('    public static final class %s {\n' % typ)
        for kind, name, value in by_type[typ]:
            if kind == 'int[]':
                lines.append('        public static final int[] %s = %s;\n' % (name, value))
            else:
                lines.append('        public static final int %s = %s;\n' % (name, value))
        lines.append('    }\n')
    lines.append('}\n')
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.writelines(lines)


# ---------------------------------------------------------------- parcelize plugin

SHADED = (b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')


def unshade_class(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file that name the shaded packages."""
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            text = text.replace(SHADED[0], SHADED[1]).replace(SHADED[0].replace(b'/', b'.'), SHADED[1].replace(b'/', b'.'))
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


def unshade_parcelize():
    dst = os.path.join(TARGET, 'kotlin-plugins', 'kotlin-parcelize-compiler.jar')
    if os.path.exists(dst):
        return
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    with zipfile.ZipFile(PARCELIZE) as src, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as out:
        for item in src.infolist():
            data = src.read(item.filename)
            if item.filename.endswith('.class'):
                data = unshade_class(data)
            out.writestr(item, data)


def main():
    unshade_parcelize()
    libs = libraries()
    os.makedirs(LIB_RES, exist_ok=True)
    lib_res_dirs = []
    for name, _, res, _, _ in libs:
        if res is None:
            continue
        dst = os.path.join(LIB_RES, name, 'res')
        stamp = os.path.join(LIB_RES, name, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(dst, ignore_errors=True)
            os.makedirs(dst, exist_ok=True)
            prepare_library(res, dst)
            open(stamp, 'w').close()
        lib_res_dirs.append(dst)

    shutil.rmtree(APP_RES, ignore_errors=True)
    shutil.copytree(os.path.join(PROJECT, 'src/main/res'), APP_RES)
    navigation = []
    nav_dir = os.path.join(APP_RES, 'navigation')
    if os.path.isdir(nav_dir):
        os.makedirs(os.path.join(APP_RES, 'xml'), exist_ok=True)
        for f in os.listdir(nav_dir):
            navigation.append(f[:-4])
            os.rename(os.path.join(nav_dir, f), os.path.join(APP_RES, 'xml', f))
        os.rmdir(nav_dir)
    for path in glob.glob(os.path.join(APP_RES, '*', '*.xml')):
        with open(path, encoding='utf-8') as fh:
            text = fh.read()
        if '@navigation/' in text:
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(text.replace('@navigation/', '@xml/'))

    gen = os.path.join(TARGET, 'r-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(PROJECT, 'src/main/AndroidManifest.xml')
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-S', APP_RES]
    for d in lib_res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-F', apk, '-J', gen, '--output-text-symbols', gen]
    assets = os.path.join(PROJECT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)

    symbols = read_symbols(os.path.join(gen, 'R.txt'))
    values = {(typ, name): value for _, typ, name, value in symbols}
    out = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    every = [(k, t, n) for k, t, n, _ in symbols]
    for package in sorted(OWN_PACKAGES):
        write_r(out, package, every, values, navigation)
    done = set(OWN_PACKAGES)
    for name, package, _, rtxt, _ in libs:
        if package in done or rtxt is None:
            continue
        done.add(package)
        write_r(out, package, [(k, t, n) for k, t, n, _ in read_symbols(rtxt)], values)

    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    for name, _, _, _, jars in libs:
        stamp = os.path.join(AARS, name, '.unpacked')
        if os.path.exists(stamp):
            continue
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.endswith('.class') or member.endswith('.kotlin_module') or \
                            not (member.startswith('META-INF/') or member.endswith('/')):
                        z.extract(member, classes)
        open(stamp, 'w').close()

    config = os.path.join(TARGET, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_assets=%s\n' % (assets if os.path.isdir(assets) else os.path.join(TARGET, 'no-assets')))
        f.write('android_custom_package=com.android.losanna\n')


if __name__ == '__main__':
    main()
