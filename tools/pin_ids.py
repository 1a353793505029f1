#!/usr/bin/env python3
"""Write src/main/res/values/public.xml: every resource that exists in src/main/res and is named in
an R class of src/main/java with fixed ids (com.pelnoren.chat.R, com.gallatix.app.oem1001.R2,
com.priderex.caesar.sdk.R) gets that id. Pinned ids are also declared in values/ids.xml.
Run from the repository root: python3 tools/pin_ids.py"""
import re, os, glob, sys
J = 'src/main/java/'
tables = [J + 'com/pelnoren/chat/R.java', J + 'com/gallatix/app/oem1001/R2.java', J + 'com/priderex/caesar/sdk/R.java']
fixed = {}
for t in tables:
    cur = None
    for line in open(t, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m and m.group(1) not in ('R', 'R2'): cur = {'id_2': 'id'}.get(m.group(1), m.group(1))
        m = re.search(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and cur and cur != 'styleable':
            key = (cur, m.group(1)); v = int(m.group(2), 16)
            if key in fixed and fixed[key] != v:
                print('conflict', key, hex(fixed[key]), hex(v), file=sys.stderr)
            fixed.setdefault(key, v)
have = set()
real = {}
ids = set()
VALTYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'string-array': 'array',
            'integer-array': 'array', 'array': 'array', 'attr': 'attr', 'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals'}
for f in glob.glob('src/main/res/*/*'):
    d = os.path.basename(os.path.dirname(f)); typ = d.split('-')[0]; name = os.path.basename(f).split('.')[0]
    if typ == 'values':
        if os.path.basename(f) == 'public.xml': continue
        s = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<(\w[\w-]*)\s+[^>]*?name="([^"]+)"', s):
            tag, n = m.group(1), m.group(2)
            if tag in VALTYPES: have.add((VALTYPES[tag], n.replace('.', '_'))); real[(VALTYPES[tag], n.replace('.', '_'))] = n
            elif tag == 'item':
                tm = re.search(r'type="(\w+)"', m.group(0))
                if tm: have.add((tm.group(1), n)); 
                if tm and tm.group(1) == 'id': ids.add(n)
        for m in re.finditer(r'<declare-styleable[^>]*>(.*?)</declare-styleable>', s, re.S):
            for a in re.finditer(r'<attr\s+name="([^":]+)"', m.group(1)): have.add(('attr', a.group(1)))
    else:
        have.add((typ, name))
        if f.endswith('.xml'):
            for m in re.finditer(r'@\+id/(\w+)', open(f, encoding='utf-8').read()): have.add(('id', m.group(1)))
rows = sorted((fixed[k], k) for k in have if k in fixed)
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- ids fixed by the R classes of src/main/java (com.pelnoren.chat.R, R2); made by pin_ids.py -->', '<resources>']
for v, (t, n) in rows:
    pn = real.get((t, n), n)
    out.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, pn, v))
out.append('</resources>')
open('src/main/res/values/public.xml', 'w').write('\n'.join(out) + '\n')
need = sorted(n for v, (t, n) in rows if t == 'id' and n not in ids)
if need:
    p = 'src/main/res/values/ids.xml'
    s = open(p).read() if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    s = s.replace('</resources>', ''.join('    <item type="id" name="%s" />\n' % n for n in need) + '</resources>')
    open(p, 'w').write(s)
print('pinned', len(rows), 'resources;', len(need), 'ids added to ids.xml')
