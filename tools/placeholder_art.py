#!/usr/bin/env python3
"""Turn each placeholder <shape> drawable that Java code shows (named as R.drawable.x / R.mipmap.x, or
as the string "x" looked up by name, in src/main/java or stubs/) into a small PNG of the same shape
and colours, and delete its XML. The PNG keeps the shape's size in dp (drawable/ is mdpi: 1dp = 1px);
a shape without a size becomes a small square. Selectors and layer-lists that code shows stay XML, and
each inline <shape> item in them becomes such a PNG that the item points at. Placeholders only layouts
show stay XML. Run once from the repository root: python3 tools/placeholder_art.py"""
import glob, os, re, struct, zlib
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
# Code changes these as GradientDrawables: chatbot_bg_commit is cast to one (chat dialogs);
# bg_stoke_gray takes a colour filter per card (TestStackAdapter), which a bitmap would share.
KEEP = {'chatbot_bg_commit', 'bg_stoke_gray'}

java = ''.join(open(f, encoding='utf-8', errors='replace').read()
               for d in ('src/main/java', 'stubs') for f in glob.glob(d + '/**/*.java', recursive=True))
named = set(re.findall(r'\bR2?\s*\.\s*(?:drawable|mipmap)\s*\.\s*(\w+)', java)) | set(re.findall(r'"(\w+)"', java))


def argb(c):
    c = c.lstrip('#')
    c = ''.join(ch * 2 for ch in c) if len(c) in (3, 4) else c
    c = 'ff' + c if len(c) == 6 else c
    a, r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4, 6))
    return bytes((r, g, b, a))


def dp(v):
    return int(round(float(re.sub(r'[a-z]+$', '', v))))


def inside(x, y, w, h, oval, rad, inset):
    # pixel centre (x+.5, y+.5) within the shape shrunk by inset
    px, py, w, h = x + .5 - inset, y + .5 - inset, w - 2 * inset, h - 2 * inset
    if w <= 0 or h <= 0 or not (0 <= px <= w and 0 <= py <= h):
        return False
    if oval:
        return ((px - w / 2) / (w / 2)) ** 2 + ((py - h / 2) / (h / 2)) ** 2 <= 1
    r = max(0, min(rad - inset, w / 2, h / 2))
    dx, dy = max(r - px, px - (w - r), 0), max(r - py, py - (h - r), 0)
    return dx * dx + dy * dy <= r * r


def png(path, w, h, rows):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\0' + row for row in rows)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def draw(root, path):
    el = {c.tag: c for c in root}
    oval = root.get(A + 'shape') == 'oval'
    rad = dp(el['corners'].get(A + 'radius', '0')) if 'corners' in el else 0
    sw = dp(el['stroke'].get(A + 'width')) if 'stroke' in el else 0
    side = max(8, 2 * rad + 2)
    w = dp(el['size'].get(A + 'width')) if 'size' in el else side
    h = dp(el['size'].get(A + 'height')) if 'size' in el else side
    fill = argb(el['solid'].get(A + 'color')) if 'solid' in el else bytes(4)
    edge = argb(el['stroke'].get(A + 'color')) if sw else fill
    none = bytes(4)
    rows = [b''.join((fill if inside(x, y, w, h, oval, rad, sw) else edge) if inside(x, y, w, h, oval, rad, 0)
                     else none for x in range(w)) for y in range(h)]
    png(path, w, h, rows)


done = 0
for f in sorted(glob.glob('src/main/res/drawable*/*.xml') + glob.glob('src/main/res/mipmap*/*.xml')):
    name = os.path.basename(f)[:-4]
    root = ET.parse(f).getroot()
    if name not in named or name in KEEP:
        continue
    if root.tag == 'shape':
        draw(root, f[:-4] + '.png')
        os.remove(f)
        done += 1
        continue
    # A selector or layer-list keeps its XML; each inline <shape> item becomes a PNG <base>_<state>
    # (the names the fixed-id R classes give, e.g. chatbot_leavemsg_normal/_pressed) it points at.
    s = open(f, encoding='utf-8').read()
    base = re.sub(r'(_btn)?_selector$', '', name)

    def item(m):
        st = re.search(r'android:state_(\w+)="(\w+)"', m.group(1))
        n = base + '_' + ({('enabled', 'false'): 'disabled'}.get(st.groups(), st.group(1)) if st else 'normal')
        assert not glob.glob('src/main/res/drawable*/%s.*' % n), n
        draw(ET.fromstring(m.group(2).replace('<shape', '<shape xmlns:android="%s"' % A[1:-1], 1)),
             os.path.dirname(f) + '/' + n + '.png')
        return '<item%s android:drawable="@drawable/%s" />' % (m.group(1), n)
    t, k = re.subn(r'<item([^>]*)>\s*(<shape.*?</shape>)\s*</item>', item, s, flags=re.S)
    if k:
        open(f, 'w', encoding='utf-8').write(t)
        done += k
print(done, 'placeholders written as PNG')
