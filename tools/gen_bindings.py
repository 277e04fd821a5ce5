#!/usr/bin/env python3
"""Writes the data-binding classes that the source tree lacks, as Android's data-binding compiler does.

usage: gen_bindings.py RES_LAYOUT_DIR COMMITTED_BINDING_DIR MAPPER_JAVA OUT_DIR

Each layout that DataBinderMapperImpl maps (its root tagged "layout/<name>_0") gets <Name>Binding (one final
field per view with an id, named by the id in camelCase, in alphabetical order) and <Name>BindingImpl (views found
by id through ViewDataBinding.mapBindings), unless the tree already holds that class. Where the tree holds only
the Binding, the Impl passes the views in the order of its constructor; where it holds only the Impl, the Binding
takes them in the order of the Impl's super(...) call.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
PKG = 'com.belretro.pjl.databinding'
VIEW_PKGS = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view',
             'SurfaceView': 'android.view', 'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(name, upper):
    if len(name) == 1:
        return name  # one-letter ids keep their case: the code reads binding.b and binding.B apart
    parts = [p for p in re.split(r'_', name) if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]


def qualify(tag):
    if tag == 'view':
        return 'android.view.View'
    if '.' in tag:
        return tag
    return VIEW_PKGS.get(tag, 'android.widget') + '.' + tag


def res_name(value):
    return value.split('/', 1)[1] if value and '/' in value else None


class Layout:
    def __init__(self, path):
        self.name = os.path.basename(path)[:-4]
        self.root = ET.parse(path).getroot()
        self.tag = self.root.get(ANDROID + 'tag')
        self.views = []  # (id, type, include_layout) in document order, root first
        self.walk(self.root, True)

    def walk(self, el, is_root):
        if el.tag in ('requestFocus', 'fragment', 'merge', 'tag'):
            return
        vid = res_name(el.get(ANDROID + 'id'))
        if el.tag == 'include':
            self.views.append((vid, None, res_name(el.get('layout'))))
            return
        self.views.append((vid if not is_root else vid, qualify(el.tag), None))
        for child in el:
            self.walk(child, False)


def java_imports(src):
    table = {}
    for imp in re.findall(r'^import ([\w.]+);', src, re.M):
        table[imp.rsplit('.', 1)[1]] = imp
    return table


def resolve(simple, imports):
    if '.' in simple:
        return simple
    if simple in imports:
        return imports[simple]
    return qualify(simple)


def main():
    layout_dir, committed_dir, mapper, out_dir = sys.argv[1:5]
    mapped = {}
    msrc = open(mapper, encoding='utf-8').read()
    for m in re.finditer(r'"layout/(\w+)_0"\.equals\(\w+\)\).*?new (\w+)BindingImpl\(', msrc, re.S):
        mapped[m.group(1)] = m.group(2)
    layouts = {}
    for f in sorted(os.listdir(layout_dir)):
        if f.endswith('.xml'):
            layouts[f[:-4]] = Layout(os.path.join(layout_dir, f))
    pkg_dir = os.path.join(out_dir, *PKG.split('.'))
    os.makedirs(pkg_dir, exist_ok=True)
    for old in os.listdir(pkg_dir):
        os.remove(os.path.join(pkg_dir, old))
    warnings = 0
    for name, cls in sorted(mapped.items()):
        lay = layouts.get(name)
        if lay is None:
            print('gen_bindings: no layout %s for %sBindingImpl' % (name, cls))
            warnings += 1
            continue
        binding_file = os.path.join(committed_dir, cls + 'Binding.java')
        impl_file = os.path.join(committed_dir, cls + 'BindingImpl.java')
        has_binding, has_impl = os.path.exists(binding_file), os.path.exists(impl_file)
        if has_binding and has_impl:
            continue
        # slots: root 0, then every view with an id, in document order
        slots = []  # (slot, id, type, include)
        seen = set()
        for i, (vid, vtype, inc) in enumerate(lay.views):
            if i == 0:
                slots.append((0, vid, vtype, None))
                if vid:
                    seen.add(vid)
                continue
            if vid and vid not in seen:
                seen.add(vid)
                if inc:
                    if inc in mapped:
                        vtype = PKG + '.' + mapped[inc] + 'Binding'
                    else:
                        inc_lay = layouts.get(inc)
                        vtype = inc_lay.views[0][1] if inc_lay else 'android.view.View'
                slots.append((len(slots), vid, vtype, inc if inc in mapped else None))
        by_id = {s[1]: s for s in slots if s[1]}
        if has_impl:
            isrc = open(impl_file, encoding='utf-8').read()
            imps = java_imports(isrc)
            ids = {int(n): i for i, n in re.findall(r'\.put\((?:[\w.]*R\.id\.)(\w+),\s*(\d+)\)', isrc)}
            call = re.search(r'super\(bindingComponent, root, \d+((?:\s*,\s*\([\w.]+\) bindings\[\d+\])*)', isrc)
            params = []
            for t, n in re.findall(r'\(([\w.]+)\) bindings\[(\d+)\]', call.group(1) if call else ''):
                params.append((camel(ids.get(int(n), (lay.views[0][0] if n == '0' else None) or 'view' + n), False), resolve(t, imps)))
            write_binding(pkg_dir, cls, params)
            continue
        if has_binding:
            bsrc = open(binding_file, encoding='utf-8').read()
            imps = java_imports(bsrc)
            ctor = re.search(r'int _?localFieldCount\s*((?:,\s*[\w.<>]+\s+\w+\s*)*)\)', bsrc)
            params = [(n, resolve(t, imps)) for t, n in re.findall(r'([\w.<>]+)\s+(\w+)', ctor.group(1) if ctor else '')]
            by_name = {camel(s[1], False): s for s in slots if s[1]}
            args = []
            for n, t in params:
                s = by_name.get(n)
                if s is None:
                    print('gen_bindings: %s has no view with id for field %s' % (name, n))
                    warnings += 1
                args.append((t, s[0] if s else None))
        else:
            fields = sorted(((camel(s[1], False), s[2], s[0]) for s in slots if s[1]), key=lambda x: x[0])
            write_binding(pkg_dir, cls, [(f, t) for f, t, _ in fields])
            args = [(t, slot) for _, t, slot in fields]
        write_impl(pkg_dir, cls, name, lay, slots, by_id, args, mapped, layouts)
    if warnings:
        print('gen_bindings: %d warnings' % warnings)


def write_binding(pkg_dir, cls, params):
    lines = ['package %s;' % PKG, '',
             '/** Generated from the layout by tools/gen_bindings.py, as the data-binding compiler would. */',
             'public abstract class %sBinding extends androidx.databinding.ViewDataBinding {' % cls]
    for n, t in params:
        lines.append('    public final %s %s;' % (t, n))
    lines.append('')
    sig = ''.join('\n            , %s %s' % (t, n) for n, t in params)
    lines.append('    protected %sBinding(Object bindingComponent, android.view.View root, int localFieldCount%s) {' % (cls, sig))
    lines.append('        super(bindingComponent, root, localFieldCount);')
    for n, _ in params:
        lines.append('        this.%s = %s;' % (n, n))
    lines.append('    }')
    lines.append('}')
    open(os.path.join(pkg_dir, cls + 'Binding.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def write_impl(pkg_dir, cls, name, lay, slots, by_id, args, mapped, layouts):
    n = len(slots)
    includes = [s for s in slots if s[3]]
    lines = ['package %s;' % PKG, '',
             '/** Generated from layout/%s.xml by tools/gen_bindings.py, as the data-binding compiler would. */' % name,
             'public class %sBindingImpl extends %sBinding {' % (cls, cls)]
    if includes:
        lines.append('    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =')
        lines.append('            new androidx.databinding.ViewDataBinding.IncludedLayouts(%d);' % n)
    else:
        lines.append('    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;')
    lines.append('    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();')
    lines.append('    static {')
    if includes:
        lines.append('        sIncludes.setIncludes(0, new String[] {%s}, new int[] {%s}, new int[] {%s});' % (
            ', '.join('"layout/%s"' % s[3] for s in includes), ', '.join(str(s[0]) for s in includes),
            ', '.join('com.belretro.binding.R.layout.%s' % s[3] for s in includes)))
    for s in slots[1:]:
        if not s[3]:
            lines.append('        sViewsWithIds.put(com.belretro.binding.R.id.%s, %d);' % (s[1], s[0]))
    lines.append('    }')
    lines.append('')
    lines.append('    public %sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {' % cls)
    lines.append('        this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));' % n)
    lines.append('    }')
    lines.append('')
    lines.append('    private %sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {' % cls)
    lines.append('        super(bindingComponent, root, 0' + ''.join(
        '\n            , (%s) %s' % (t, 'bindings[%d]' % slot if slot is not None else 'null') for t, slot in args) + ');')
    lines.append('        root.setTag(null);')
    lines.append('        setRootTag(root);')
    lines.append('        invalidateAll();')
    lines.append('    }')
    lines.append('''
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}''')
    open(os.path.join(pkg_dir, cls + 'BindingImpl.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
