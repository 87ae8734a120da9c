#!/usr/bin/env python3
"""Build step (called by build/prepare.groovy): the source list, the resources APK and the R classes.

1. target/generated-sources/app: links to every source of src/main/java and stubs/*/ (not stubs/server, stubs/host) that
   build/out-of-build.txt does not name.
2. Library res from the AARs, rewritten once for Debian's aapt v1; the app's res with a public.xml made from the
   committed R.java, so that its ids keep their values; one merged manifest.
3. aapt v1 compiles them into target/aapt/resources.ap_. aapt wants attr as type 0x01, the committed R has anim
   there: anim is pinned at attr's committed type and the two type ids are swapped back in the APK.
4. The libraries' R classes from their R.txt names and the ids aapt gave; test_config.properties for Robolectric.
"""
import fnmatch, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE, TARGET = sys.argv[1], sys.argv[2]
APP = 'com.alnolin.android'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = sys.argv[3]  # the android-all jar, whose android.R the framework-res here lacks in part
ANIM, ATTR = 0x01, 0x04  # committed type ids; aapt puts attr at 0x01, so anim is pinned at 0x04 and swapped back
ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('tools', TOOLS_NS)
AAPT = os.path.join(TARGET, 'aapt')


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def source_links():
    out = os.path.join(TARGET, 'generated-sources', 'app')
    shutil.rmtree(out, ignore_errors=True)
    globs = []
    listfile = os.path.join(BASE, 'build', 'out-of-build.txt')
    if os.path.exists(listfile):
        for line in open(listfile):
            line = line.split('#')[0].strip()
            if line:
                globs.append(line)
    roots = [os.path.join(BASE, 'src', 'main', 'java')]
    stubs = os.path.join(BASE, 'stubs')
    if os.path.isdir(stubs):
        roots += [os.path.join(stubs, d) for d in sorted(os.listdir(stubs))
                  if d not in ('server', 'host') and os.path.isdir(os.path.join(stubs, d))]
    count = 0
    for root in roots:
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                rel = os.path.relpath(os.path.join(d, f), root)
                if root == roots[0] and any(fnmatch.fnmatch(rel, g) for g in globs):
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if os.path.exists(dst):
                    raise SystemExit('two sources for ' + rel)
                os.symlink(os.path.join(d, f), dst)
                count += 1
    print('[aapt.py] %d source files in the build' % count)


def committed_r():
    """type -> {name: id} from the committed R.java."""
    text = open(os.path.join(BASE, 'src/main/java/com/alnolin/android/R.java')).read()
    ids, cur = {}, None
    for line in text.split('\n'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cur = m.group(1)
            ids.setdefault(cur, {})
            continue
        m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cur:
            ids[cur][m.group(1)] = int(m.group(2), 0)
    return ids


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (ANIM, ATTR):
        t = (v >> 16) & 0xff
        return (v & 0xff00ffff) | ((ATTR if t == ANIM else ANIM) << 16)
    return v


# ---------- library res, rewritten once for aapt v1 ----------
def rewrite_values(path):
    text = open(path, encoding='utf-8').read()
    orig = text
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if macros:
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

    def styleable(m):
        body, seen = re.sub(r'<!--.*?-->', '', m.group(2), flags=re.S), set()
        out = []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', body, re.S):
            s = a.group(0)
            name = re.search(r'name="([^"]+)"', s).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                s = re.sub(r'\s+format="[^"]*"', '', s)
            out.append(s)
        return m.group(1) + '\n'.join(out) + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    if text != orig or macros:
        open(path, 'w', encoding='utf-8').write(text)
    return macros


def copy_lib_res(name, res, dst):
    if os.path.exists(os.path.join(dst, '.done')):
        return
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(res, dst)
    macros = {}
    for d, _, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                macros.update(rewrite_values(os.path.join(d, f)))
    for d, _, files in os.walk(dst):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(d, f)
            text = open(p, encoding='utf-8').read()
            new = text
            for k, v in macros.items():
                new = new.replace('@macro/' + k, v)
            if not os.path.basename(d).startswith('values'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)
    open(os.path.join(dst, '.done'), 'w').close()


def read_aars():
    aars = []
    for line in open(os.path.join(TARGET, 'aars', 'list.txt')):
        line = line.strip()
        if not line:
            continue
        g, a, v, scope, d, pom = line.split(':', 5)
        deps = []
        if os.path.exists(pom):
            deps = re.findall(r'<artifactId>([^<]+)</artifactId>', open(pom, encoding='utf-8').read())
        aars.append({'g': g, 'a': a, 'v': v, 'dir': d, 'deps': set(deps), 'scope': scope})
    # a library comes before those it depends on (aapt: the first -S wins)
    names = {x['a'] for x in aars}
    order, done = [], set()

    def visit(x, stack=()):
        if x['a'] in done or x['a'] in stack:
            return
        for y in aars:
            if y['a'] != x['a'] and x['a'] in y['deps'] and y['a'] in names:
                visit(y, stack + (x['a'],))
        done.add(x['a'])
        order.append(x)
    for x in aars:
        visit(x)
    return order


# ---------- framework resources newer than Debian's framework-res ----------
def android_extra():
    out = os.path.join(AAPT, 'android-extra.apk')
    if os.path.exists(out):
        return out
    have = set()
    for line in run(['aapt', 'dump', 'resources', FRAMEWORK]).split('\n'):
        m = re.search(r'spec resource 0x([0-9a-f]+) android:\^?(\w+)(?:-private)?/(\S+?):', line)
        if m:
            have.add((m.group(2), m.group(3)))
    types = {}
    for line in run(['aapt', 'dump', 'resources', FRAMEWORK]).split('\n'):
        m = re.search(r'spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:(\w+)/', line)
        if m:
            types[m.group(2)] = int(m.group(1), 16)
    work = os.path.join(AAPT, 'android-extra')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, 'res', 'values'))
    items, public = [], []
    for t in ['attr', 'id', 'style', 'string', 'dimen', 'color', 'drawable', 'integer', 'bool', 'array', 'layout',
              'anim', 'animator', 'interpolator', 'fraction', 'plurals', 'raw', 'xml', 'transition', 'mipmap', 'menu']:
        r = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$' + t], capture_output=True,
                           text=True)
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', r.stdout):
            name, rid = m.group(1), int(m.group(2)) & 0xffffffff
            if (t, name) in have or t not in types or (rid >> 16) & 0xff != types[t] or rid >> 24 != 1:
                continue
            if t == 'attr':
                items.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension'
                             '|fraction"/>' % name)
            elif t == 'style':
                items.append('<style name="%s"/>' % name)
            elif t in ('id', 'string', 'dimen', 'color', 'integer', 'bool', 'drawable', 'fraction'):
                val = {'string': 'x', 'dimen': '0dp', 'color': '#0000', 'integer': '0', 'bool': 'false',
                       'drawable': '#0000', 'fraction': '1%'}.get(t, '')
                items.append('<item type="%s" name="%s" format="%s">%s</item>' % (
                    t, name, {'id': 'reference'}.get(t, 'reference|string|integer|boolean|color|float|dimension'
                                                           '|fraction'), val) if t != 'id' else
                             '<item type="id" name="%s"/>' % name)
            else:
                continue
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, name, rid))
    with open(os.path.join(work, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n%s\n%s\n</resources>\n' % ('\n'.join(items), '\n'.join(public)))
    with open(os.path.join(work, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(work, 'AndroidManifest.xml'), '-S',
         os.path.join(work, 'res'), '-I', FRAMEWORK, '-F', out])
    print('[aapt.py] %d newer framework resources' % len(public))
    return out


# ---------- manifest ----------
def merged_manifest(aars):
    tree = ET.parse(os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
    root = tree.getroot()
    app = root.find('application')
    key = lambda e: (e.tag, e.get('{%s}name' % ANDROID_NS))
    top = {key(e) for e in root}
    comps = {key(e): e for e in app}
    for x in aars:
        if x['scope'] == 'test':
            continue
        mf = os.path.join(x['dir'], 'AndroidManifest.xml')
        if not os.path.exists(mf):
            continue
        text = open(mf, encoding='utf-8').read().replace('${applicationId}', APP)
        lib = ET.fromstring(text)
        pkg = lib.get('package')
        for e in list(lib):
            if e.tag in ('uses-permission', 'permission') and key(e) not in top:
                root.insert(0, e)
                top.add(key(e))
        la = lib.find('application')
        if la is None:
            continue
        for e in la:
            n = e.get('{%s}name' % ANDROID_NS)
            if n and n.startswith('.'):
                e.set('{%s}name' % ANDROID_NS, pkg + n)
            k = key(e)
            if k in comps:
                have = {key(c) for c in comps[k]}
                for c in e:
                    if key(c) not in have:
                        comps[k].append(c)
            else:
                app.append(e)
                comps[k] = e
    for e in root.iter():
        for a in [a for a in e.attrib if a.startswith('{%s}' % TOOLS_NS)]:
            del e.attrib[a]
    for parent in root.iter():
        for c in list(parent):
            if c.get('{%s}node' % TOOLS_NS):
                parent.remove(c)
    out = os.path.join(AAPT, 'AndroidManifest.xml')
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return out


# ---------- the APK's binary type swap ----------
def swap_value(buf, off):
    # Res_value: size(2) res0(1) dataType(1) data(4); reference 1, attribute 2, dynamic ref 7, dynamic attr 8
    if buf[off + 3] in (1, 2, 7, 8):
        v = struct.unpack_from('<I', buf, off + 4)[0]
        struct.pack_into('<I', buf, off + 4, swap_id(v))


def swap_arsc(data):
    buf = bytearray(data)
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            pid = struct.unpack_from('<I', buf, off + 8)[0]
            if pid == 0x7f:
                swap_package(buf, off, chsize, csize)
        off += csize
    return bytes(buf)


def swap_package(buf, pstart, phsize, psize):
    type_strings = struct.unpack_from('<I', buf, pstart + 8 + 4 + 256)[0]
    sp = pstart + type_strings
    _, sh, _, count = struct.unpack_from('<HHII', buf, sp)
    offs = sp + sh
    a = struct.unpack_from('<I', buf, offs + 4 * (ANIM - 1))[0]
    b = struct.unpack_from('<I', buf, offs + 4 * (ATTR - 1))[0]
    struct.pack_into('<I', buf, offs + 4 * (ANIM - 1), b)
    struct.pack_into('<I', buf, offs + 4 * (ATTR - 1), a)
    off = pstart + phsize
    end = pstart + psize
    while off < end:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0202, 0x0201):
            tid = buf[off + 8]
            if tid in (ANIM, ATTR):
                buf[off + 8] = ATTR if tid == ANIM else ANIM
        if ctype == 0x0201:
            count, entries_start = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = off + entries_start + eo
                esize, flags = struct.unpack_from('<HH', buf, e)
                if flags & 1:
                    parent, n = struct.unpack_from('<II', buf, e + 8)
                    struct.pack_into('<I', buf, e + 8, swap_id(parent))
                    m = e + esize
                    for _ in range(n):
                        name = struct.unpack_from('<I', buf, m)[0]
                        struct.pack_into('<I', buf, m, swap_id(name))
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        off += csize


def swap_xml(data):
    buf = bytearray(data)
    if len(buf) < 8 or struct.unpack_from('<H', buf, 0)[0] != 0x0003:
        return data
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:
            for p in range(off + chsize, off + csize, 4):
                struct.pack_into('<I', buf, p, swap_id(struct.unpack_from('<I', buf, p)[0]))
        elif ctype == 0x0102:
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:
            swap_value(buf, off + chsize + 4)
        off += csize
    return bytes(buf)


def swap_apk(apk):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif info.filename.endswith('.xml') and (info.filename.startswith('res/') or
                                                     info.filename == 'AndroidManifest.xml'):
                data = swap_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, apk)


# ---------- R classes of the libraries ----------
def read_symbols(path):
    syms = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        kind, t, name, val = parts[0], parts[1], parts[2], parts[3].strip()
        if kind == 'int[]':
            vals = [swap_id(int(v, 0)) for v in re.findall(r'0x[0-9a-fA-F]+', val)]
            syms[(t, name)] = ('int[]', '{ %s }' % ', '.join('0x%08x' % v for v in vals))
        else:
            v = int(val, 0)
            syms[(t, name)] = ('int', '0x%08x' % swap_id(v) if t != 'styleable' else str(v))
    return syms


def write_lib_r(aars, syms):
    out = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    done = set()
    for x in aars:
        rtxt = os.path.join(x['dir'], 'R.txt')
        mf = os.path.join(x['dir'], 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(mf):
            continue
        pkg = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read()).group(1)
        if pkg in done or pkg == APP:
            continue
        done.add(pkg)
        types = {}
        for line in open(rtxt):
            parts = line.split(' ', 3)
            if len(parts) >= 3 and (parts[1], parts[2]) in syms:
                types.setdefault(parts[1], []).append(parts[2])
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for t in sorted(types):
            lines.append('  public static final class %s {' % t)
            for n in types[t]:
                kind, v = syms[(t, n)]
                lines.append('    public static final %s %s = %s;' % (kind, n, v))
            lines.append('  }')
        lines.append('}')
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def defined_res(res):
    """(type, name) of each resource that res defines: only those are pinned while res is still being filled."""
    found = set()
    for d, _, files in os.walk(res):
        kind = os.path.basename(d).split('-')[0]
        for f in files:
            text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            found.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
            if kind != 'values':
                found.add((kind, f.split('.')[0]))
                continue
            for tag, attrs in re.findall(r'<([\w-]+)\b([^>]*)>', text):
                name = re.search(r'\bname="([^"]+)"', attrs)
                if not name:
                    continue
                t = re.search(r'\btype="(\w+)"', attrs)
                kind2 = t.group(1) if tag == 'item' and t else {'string-array': 'array', 'integer-array': 'array',
                                                                 'declare-styleable': 'styleable'}.get(tag, tag)
                found.add((kind2, name.group(1).replace('.', '_')))
    return found


def main():
    os.makedirs(AAPT, exist_ok=True)
    source_links()
    aars = read_aars()
    libres = []
    for x in aars:
        res = os.path.join(x['dir'], 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(AAPT, 'libres', x['a'] + '-' + x['v'])
            copy_lib_res(x['a'], res, dst)
            libres.append(dst)
    appres = os.path.join(AAPT, 'appres')
    shutil.rmtree(appres, ignore_errors=True)
    src_res = os.path.join(BASE, 'src', 'main', 'res')
    if os.path.isdir(src_res):
        shutil.copytree(src_res, appres)
    os.makedirs(os.path.join(appres, 'values'), exist_ok=True)
    pub = []
    defined = defined_res(appres)
    for t, names in committed_r().items():
        for n, v in names.items():
            if (t, n) in defined:
                pub.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, n, swap_id(v)))
    with open(os.path.join(appres, 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(pub))
    manifest = merged_manifest(aars)
    apk = os.path.join(AAPT, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-I', android_extra(), '-S', appres]
    for d in libres:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-F', apk, '-J', os.path.join(AAPT, 'rjava'), '--output-text-symbols', AAPT]
    os.makedirs(os.path.join(AAPT, 'rjava'), exist_ok=True)
    run(cmd)
    swap_apk(apk)
    write_lib_r(aars, read_symbols(os.path.join(AAPT, 'R.txt')))
    props = os.path.join(TARGET, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (apk, manifest, assets, APP))
    print('[aapt.py] resources: %s' % apk)


main()
