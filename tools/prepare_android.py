#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) in place of the Android Gradle plugin.

1. Copies src/main/java, less the files named in tools/build-excludes.txt, to target/src-main.
2. Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes (the class path),
   its res/ is rewritten so that Debian's aapt 1 (framework API 29) accepts it.
3. Links the app's resources with the AARs' into target/resources.ap_ (read by Robolectric).
4. Writes the R classes: the app's from aapt's R.txt, and one per library package whose nested classes
   extend the app's, so a library's R field resolves to the app's final id.
Usage: prepare_android.py <project dir> <target dir> <framework-res.apk>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target, framework = sys.argv[1:4]
APP = 'seltator.in.galrovo'


def copy_sources():
    excluded = set()
    path = os.path.join(base, 'tools', 'build-excludes.txt')
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            line = line.split('#')[0].strip()
            if line:
                excluded.add(line)
    src, dst = os.path.join(base, 'src', 'main', 'java'), os.path.join(target, 'src-main')
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def unzip_jar(data, out):
    with zipfile.ZipFile(data) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith('/') or n == 'module-info.class' or re.match(r'META-INF/.*\.(SF|RSA|DSA|MF)$', n):
                continue
            z.extract(info, out)


def rewrite_res(src, dst):
    """Copies a res/ folder, rewriting what aapt 1 against API 29 rejects (see NOTES)."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        q = re.search(r'-v(\d+)(-|$)', d)
        if q and int(q.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for name in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, name), os.path.join(dst, d, name)
            if not name.endswith('.xml'):
                shutil.copy2(s, t)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), x)
            x = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', x)
            x = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', x)
            x = re.sub(r'\s+android:lStar="[^"]*"', '', x)
            if d.startswith('values'):
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', x)
                x = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', x)
                x = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item type="dimen" name="\1" format="fraction">\2</item>', x)
            else:
                x = x.replace('"@id/', '"@+id/')
            open(t, 'w', encoding='utf-8').write(x)


def parse_rtxt(path):
    entries = []
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            entries.append(tuple(parts))  # (int|int[], type, name, value)
    return entries


def main():
    copy_sources()
    aar_dir, classes = os.path.join(target, 'aar'), os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []  # (package, res dir or None, R.txt or None)
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        out = os.path.join(aar_dir, os.path.basename(aar)[:-4])
        if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            os.utime(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                unzip_jar(jar, classes)
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, 'res')
        has_res = os.path.isdir(res) and any(os.scandir(res))
        if has_res:
            rewrite_res(res, os.path.join(target, 'res-aar', os.path.basename(out)))
        rtxt = os.path.join(out, 'R.txt')
        libs.append((package, os.path.join(target, 'res-aar', os.path.basename(out)) if has_res else None,
                     rtxt if os.path.exists(rtxt) else None))

    app_res = os.path.join(target, 'res-app')
    rewrite_res(os.path.join(base, 'src', 'main', 'res'), app_res)
    rdir = os.path.join(target, 'r-txt')
    os.makedirs(rdir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework, '-S', app_res]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', rdir, '--output-text-symbols', rdir, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)

    app = parse_rtxt(os.path.join(rdir, 'R.txt'))
    values = {(t, n): v for _, t, n, v in app}
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    by_type = {}
    for kind, t, n, v in app:
        by_type.setdefault(t, []).append((kind, n, v))
    # ColorStateListItem_android_lStar is dropped with lStar; core still reads it: alias the lStar index
    for kind, t, n, v in list(app):
        if t == 'styleable' and '_android_' not in n and kind == 'int':
            alias = n.replace('_', '_android_', 1)
            if alias.endswith('_android_lStar') and ('styleable', alias) not in values:
                by_type[t].append((kind, alias, v))
    write_r(gen, APP, by_type)
    done = {APP}
    for package, _, _ in libs:
        if package in done:
            continue
        done.add(package)
        path = os.path.join(gen, *package.split('.'))
        os.makedirs(path, exist_ok=True)
        body = ''.join('  public static class %s extends %s.R.%s {}\n' % (t, APP, t) for t in sorted(by_type))
        open(os.path.join(path, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def write_r(gen, package, by_type):
    path = os.path.join(gen, *package.split('.'))
    os.makedirs(path, exist_ok=True)
    out = ['package %s;\n\npublic class R {\n' % package]
    for t in sorted(by_type):
        out.append('  public static class %s {\n' % t)
        for kind, n, v in by_type[t]:
            if kind == 'int[]':
                out.append('    public static final int[] %s = %s;\n' % (n, v))
            else:
                out.append('    public static final int %s = %s;\n' % (n, v))
        out.append('  }\n')
    out.append('}\n')
    open(os.path.join(path, 'R.java'), 'w').write(''.join(out))


main()
