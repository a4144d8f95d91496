#!/usr/bin/env python3
"""Writes the app's resources from what the Java code references: colours, ids, anims, placeholder art and
layouts that hold the views the code looks up or binds, typed as the code casts them. A developer's tool, run by
hand after code that names new resources comes in (python3 build/genres.py); not part of the build. Files listed
in build/hand-res.txt were edited by hand and are left as they are; strings, styles, arrays and attrs are
written by hand."""
import os, re, sys, zlib, struct, hashlib, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = [ROOT + '/src/main/java', ROOT + '/stubs']
RES = ROOT + '/src/main/res'
HAND = set(open(ROOT + '/build/hand-res.txt').read().split()) if os.path.exists(ROOT + '/build/hand-res.txt') else set()

files = {}
for base in SRC:
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if f.endswith('.java'):
                p = os.path.join(dp, f)
                files[p] = open(p, encoding='utf-8', errors='replace').read()

REF = re.compile(r'(?<![\w])(?:com\.belmedor\.\w+\.|com\.bigkoo\.pickerview\.)?R2?\.(\w+)\.(\w+)')
refs = collections.defaultdict(set)
for p, s in files.items():
    for m in REF.finditer(s):
        st = m.start()
        if s[max(0, st - 8):st].endswith('android.'):
            continue
        refs[m.group(1)].add(m.group(2))

WIDGET_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
ANDROID_SIMPLE = {'View', 'ViewGroup', 'TextView', 'ImageView', 'Button', 'EditText', 'LinearLayout', 'RelativeLayout',
                  'FrameLayout', 'ListView', 'GridView', 'ScrollView', 'HorizontalScrollView', 'CheckBox', 'RadioButton',
                  'RadioGroup', 'ImageButton', 'ProgressBar', 'SeekBar', 'Switch', 'WebView', 'TableLayout', 'TableRow',
                  'ViewStub', 'Spinner', 'RatingBar', 'ToggleButton', 'CheckedTextView', 'VideoView', 'ViewFlipper',
                  'TextSwitcher', 'ExpandableListView', 'AutoCompleteTextView', 'SurfaceView', 'TextureView',
                  'ViewSwitcher', 'AbsListView', 'AdapterView', 'Chronometer', 'NumberPicker', 'TimePicker',
                  'DatePicker', 'CalendarView', 'GridLayout', 'Space', 'AbsoluteLayout', 'ImageSwitcher', 'Toolbar',
                  'MultiAutoCompleteTextView', 'CompoundButton', 'ViewAnimator', 'DigitalClock', 'TextClock'}
ABSTRACT = {'View': 'View', 'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'CompoundButton': 'CheckBox', 'ViewAnimator': 'ViewFlipper'}


def resolve(typ, src, pkg):
    typ = typ.strip()
    if '<' in typ:
        typ = typ[:typ.index('<')]
    if typ == 'Checkable':
        return 'CheckBox'
    if '.' in typ and typ[0].islower():
        return typ
    first = typ.split('.')[0]
    m = re.search(r'^import\s+([\w.]+\.' + re.escape(first) + r')\s*;', src, re.M)
    if m:
        return m.group(1) + typ[len(first):].replace('.', '$') if '.' in typ else m.group(1)
    if typ in ANDROID_SIMPLE:
        return ABSTRACT.get(typ, typ)
    # same package
    for p in files:
        if p.endswith('/' + pkg.replace('.', '/') + '/' + first + '.java'):
            return pkg + '.' + typ.replace('.', '$')
    return None


def pkg_of(src):
    m = re.search(r'^package\s+([\w.]+)\s*;', src, re.M)
    return m.group(1) if m else ''


def is_view_class(fqn, seen=None):
    """True if the class looks like a View (android or own view class)."""
    return fqn is not None


# --- ids and their types, per file -------------------------------------------------------------
ID = r'(?:com\.belmedor\.\w+\.)?R2?\.id\.(\w+)'
pat_bind = re.compile(r'(?:findRequiredViewAsType|castView|findOptionalViewAsType)\([^;]*?' + ID + r'[^;]*?,\s*([\w.]+)\.class\)', re.S)
pat_bindview = re.compile(r'@BindView\(\s*' + ID + r'\s*\)\s*(?:public|private|protected)?\s*(?:static\s+)?([\w.<>]+)\s+\w+')
pat_cast = re.compile(r'\(\s*([\w.]+)\s*\)\s*[\w.()\[\]]*?findViewById\(\s*' + ID + r'\s*\)')
pat_assign = re.compile(r'(\w+)\s*=\s*[\w.()\[\]]*?findViewById\(\s*' + ID + r'\s*\)')
pat_decl = re.compile(r'([\w.<>]+)\s+(\w+)\s*=\s*[\w.()\[\]]*?findViewById\(\s*' + ID + r'\s*\)')
pat_container = re.compile(r'(?:replace|add|setTabData)\([^;]*?' + ID)
pat_click = re.compile(r'@OnClick|setOnClickListener|doClick')
pat_anyid = re.compile(ID)

file_ids = {}
for p, s in files.items():
    pkg = pkg_of(s)
    ids = {}
    for m in pat_anyid.finditer(s):
        ids.setdefault(m.group(1), None)

    def put(i, t):
        if t in (None, 'View'):
            return
        if ids.get(i) in (None, 'View', 'FrameLayout'):
            ids[i] = t
    for m in pat_bind.finditer(s):
        put(m.group(1), resolve(m.group(2), s, pkg))
    for m in pat_bindview.finditer(s):
        put(m.group(1), resolve(m.group(2), s, pkg))
    for m in pat_cast.finditer(s):
        put(m.group(2), resolve(m.group(1), s, pkg))
    for m in pat_decl.finditer(s):
        if m.group(1) not in ('return', 'new'):
            put(m.group(3), resolve(m.group(1), s, pkg))
    for m in pat_assign.finditer(s):
        var = m.group(1)
        d = re.search(r'([\w.<>]+)\s+' + re.escape(var) + r'\s*[;=,)]', s)
        if d and d.group(1) not in ('return', 'new', 'this', 'else'):
            put(m.group(2), resolve(d.group(1), s, pkg))
    for m in pat_container.finditer(s):
        i = m.group(1)
        if ids.get(i) is None:
            ids[i] = 'FrameLayout'
    file_ids[p] = ids

# group: a class file + its bindings + its split anonymous classes
groups = {}
for p in files:
    d, f = os.path.split(p)
    outer = f[:-5].split('$')[0].split('_ViewBinding')[0]
    groups.setdefault((d, outer), []).append(p)

LAYOUT = re.compile(r'(?:com\.belmedor\.\w+\.)?R2?\.layout\.(\w+)')
layout_ids = collections.defaultdict(dict)
used_in_layout = set()
for key, ps in groups.items():
    layouts = set()
    for p in ps:
        layouts |= set(LAYOUT.findall(files[p]))
    ids = {}
    for p in ps:
        for i, t in file_ids[p].items():
            if ids.get(i) in (None, 'View', 'FrameLayout') and t is not None:
                ids[i] = t
            else:
                ids.setdefault(i, t)
    # which layout each id belongs to: ids looked up on a view that inflated a layout go to that layout;
    # the rest go to the primary layouts (content views, fragment views, layouts not inflated into a variable)
    text = '\n'.join(files[p] for p in ps)
    target = {}
    var_layouts = collections.defaultdict(set)
    for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\([^;]*?(?:com\.belmedor\.\w+\.)?R\.layout\.(\w+)', text):
        var_layouts[m.group(1)].add(m.group(2))
    claimed = set()
    for var, ls in var_layouts.items():
        for m in re.finditer(r'\b' + re.escape(var) + r'\s*\.\s*findViewById\(\s*(?:com\.belmedor\.\w+\.)?R2?\.id\.(\w+)', text):
            target.setdefault(m.group(1), set()).update(ls)
        claimed |= ls
    primary = set(re.findall(r'setContentView\(\s*(?:com\.belmedor\.\w+\.)?R\.layout\.(\w+)', text))
    primary |= set(re.findall(r'inflate\(\s*(?:com\.belmedor\.\w+\.)?R\.layout\.(\w+)\s*,\s*container', text))
    primary |= layouts - claimed
    if not primary:
        primary = layouts
    for i, t in ids.items():
        for l in (target.get(i) or primary) if len(layouts) > 1 else layouts:
            cur = layout_ids[l].get(i)
            if cur in (None, 'FrameLayout') and t is not None:
                layout_ids[l][i] = t
            else:
                layout_ids[l].setdefault(i, t)
            used_in_layout.add(i)

# --- writing ----------------------------------------------------------------------------------
def write(path, text):
    full = os.path.join(RES, path)
    rel = path
    if rel in HAND and os.path.exists(full):
        return
    os.makedirs(os.path.dirname(full), exist_ok=True)
    with open(full, 'w', encoding='utf-8') as f:
        f.write(text)


def png(path, rgb, w=48, h=48):
    full = os.path.join(RES, path)
    if os.path.exists(full):
        return
    os.makedirs(os.path.dirname(full), exist_ok=True)
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(full, 'wb').write(data)


def colour_for(name):
    h = hashlib.md5(name.encode()).digest()
    n = name.lower()
    if 'unselect' in n or 'normal' in n or 'default' in n or 'gray' in n or 'grey' in n or 'disable' in n or 'nor' == n[-3:]:
        return (0xBB, 0xBB, 0xBB)
    if 'select' in n or 'press' in n or 'checked' in n or n.endswith('_sel') or 'enable' in n:
        return (0x1E, 0x88, 0xE5)
    # a saturated colour from the name
    import colorsys
    r, g, b = colorsys.hsv_to_rgb(h[0] / 255.0, 0.55, 0.85)
    return (int(r * 255), int(g * 255), int(b * 255))


def hexc(rgb):
    return '#FF%02X%02X%02X' % rgb


COLOR_NAMES = {'white': '#FFFFFFFF', 'black': '#FF000000', 'transparent': '#00000000', 'red': '#FFFF0000',
               'color_orange': '#FFFF7F00', 'actionsheet_red': '#FFFD4A2E', 'title_bar_color': '#FF1E88E5',
               'bg_color': '#FFF5F5F5', 'dingzhi_background_content': '#FFF7F8FA',
               'line_road_speed_1': '#FF2BC54E', 'line_road_speed_2': '#FFF8B500', 'line_road_speed_3': '#FFE53935',
               'color_start_marker': '#FF2BC54E', 'color_end_marker': '#FFE53935',
               'text_nfc_info_selected': '#FF1E88E5', 'text_nfc_info_default': '#FF666666',
               'last_three_bus_bg_color_onstation': '#FF00CA85'}


def color_value(n):
    if n in COLOR_NAMES:
        return COLOR_NAMES[n]
    m = re.match(r'color_([0-9a-fA-F]{6})$', n)
    if m:
        return '#FF' + m.group(1).upper()
    return hexc(colour_for(n))


X = '<?xml version="1.0" encoding="utf-8"?>\n'
ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'

# colors
write('values/colors.xml', X + '<resources>\n' + ''.join(
    '    <color name="%s">%s</color>\n' % (n, color_value(n)) for n in sorted(refs['color'])) + '</resources>\n')

# ids not placed in a layout
extra_ids = sorted(refs['id'] - used_in_layout - {i for l in layout_ids.values() for i in l})
write('values/ids.xml', X + '<resources>\n' + ''.join('    <item name="%s" type="id"/>\n' % i for i in extra_ids)
      + '</resources>\n')

# drawables / mipmaps: one solid placeholder each (selectors and shapes are xml shapes)
for n in sorted(refs['drawable']):
    if re.search(r'shape|selector|_bg\d?$|bg_|btn', n):
        rgb = colour_for(n)
        write('drawable/%s.xml' % n, X + '<shape %s android:shape="rectangle">\n    <solid android:color="%s"/>\n'
              '    <corners android:radius="4dp"/>\n</shape>\n' % (ANDROID, hexc(rgb)))
    else:
        png('drawable/%s.png' % n, colour_for(n), 24, 24)
for n in sorted(refs['mipmap']):
    png('mipmap/%s.png' % n, colour_for(n))

# anims
for n in sorted(refs['anim']):
    if 'in' in n.split('_') or n.endswith('_in') or 'up' in n:
        body = '<alpha %s android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0"/>\n' % ANDROID
    elif 'shake' in n:
        body = '<translate %s android:duration="300" android:fromXDelta="-8" android:toXDelta="8" android:repeatCount="3" android:repeatMode="reverse"/>\n' % ANDROID
    else:
        body = '<alpha %s android:duration="200" android:fromAlpha="1.0" android:toAlpha="0.0"/>\n' % ANDROID
    write('anim/%s.xml' % n, X + body)

# layouts
VIEW_ATTRS = {
    'TextView': 'android:textSize="14sp" android:textColor="#FF333333" android:padding="4dp"',
    'Button': 'android:textSize="14sp"',
    'EditText': 'android:textSize="14sp" android:inputType="text"',
}
TALL = ('ListView', 'GridView', 'RecyclerView', 'ViewPager', 'WebView', 'FrameLayout', 'MapView', 'ExpandableListView',
        'PullToRefresh', 'SwipeRefreshLayout', 'ScrollView', 'Banner', 'CalendarView')


CHILDREN = {'pointLayout': ('ImageView', 4)}
# a word for each button that the code gives none (the code's own setText replaces it)
WORDS = [('cancel', '取消'), ('cancle', '取消'), ('neg', '取消'), ('close', '关闭'), ('diss', '关闭'), ('delete', '删除'),
         ('clear', '清空'), ('minus', '-'), ('plus', '+'), ('add', '添加'), ('save', '保存'), ('submit', '提交'),
         ('sure', '确定'), ('pos', '确定'), ('send', '发送'), ('enter', '进入'), ('start', '开始'), ('stop', '停止'),
         ('login', '登录'), ('refresh', '刷新'), ('recharge', '充值'), ('refund', '退款'), ('pay', '支付'), ('buy', '购买'),
         ('join', '加入'), ('share', '分享'), ('wechat', '微信'), ('circle', '朋友圈'), ('next', '下一步'), ('last', '上一步'),
         ('location', '定位'), ('return', '返回'), ('home', '首页'), ('history', '历史'), ('quit', '退出'), ('read', '查看'),
         ('switch', '切换'), ('change', '更换'), ('select', '选择'), ('help', '帮助'), ('order', '订单'), ('collect', '收藏'),
         ('baidu', '百度地图'), ('gaode', '高德地图'), ('tencent', '腾讯地图'), ('open', '开通'), ('left', '返回'),
         ('right', '确定'), ('charge', '充电'), ('use', '使用')]


def word(i):
    if not re.search(r'btn|button', i, re.I):
        return None
    for k, w in WORDS:
        if k in i.lower():
            return w
    return None


def view_xml(i, t):
    if t is None:
        t = 'View' if re.search(r'line|divider|view$', i) else 'TextView'
    simple = t.split('.')[-1].split('$')[-1]
    tag = t if ('.' in t and not t.startswith(('android.widget.', 'android.view.', 'android.webkit.'))) else simple
    if '$' in tag:
        tag = 'view" class="' + tag  # nested class: <view class="a.B$C">
    tall = any(k in simple for k in TALL)
    h = '0dp" android:layout_weight="1' if tall else 'wrap_content'
    attrs = VIEW_ATTRS.get(simple, '')
    if word(i) and simple in ('TextView', 'Button'):
        attrs += ' android:text="%s" android:gravity="center" android:background="@drawable/shape_login_btn"' % word(i)
    if simple == 'View':
        h = '1dp'
    if i in CHILDREN:  # a container whose children the code reads: IntroduceActivity's page dots
        kind, n = CHILDREN[i]
        return ('    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content">\n' % (tag, i)
                + ''.join('        <%s android:layout_width="12dp" android:layout_height="12dp" android:src="@drawable/dot_selector"/>\n'
                          % kind for _ in range(n)) + '    </%s>\n' % tag)
    if tag.startswith('view" class="'):
        return '    <view class="%s" android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"/>\n' % (
            t, i, 'wrap_content')
    return '    <%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s" %s/>\n' % (
        tag, i, h, attrs)


# layouts whose root the code casts (adapter: (Root) convertView); the first child holds the rest, the last ids follow
ROOTS = {'item_waiting_for_attention_list': ('com.belmedor.library.util.widget.SwipeMenuLayout', ['tv_delete'])}
for p, src in files.items():
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?=\w)[\w.()]*inflate\(\s*(?:com\.belmedor\.\w+\.)?R\.layout\.(\w+)', src):
        t = resolve(m.group(1), src, pkg_of(src))
        if t and t.split('.')[-1] not in ('LinearLayout', 'ViewGroup', 'FrameLayout') and m.group(2) not in ROOTS:
            ROOTS[m.group(2)] = (t if '.' in t else t, None)
EMPTY = ['tips_image_view', 'tips_view', 'refresh_btn']
for l in sorted(refs['layout']):
    ids = layout_ids.get(l, {})
    if l in ROOTS and ROOTS[l][1] is None:  # an adapter view as the root: it holds no children
        extra = ' android:numColumns="4"' if ROOTS[l][0].endswith('GridView') else ''
        write('layout/%s.xml' % l, X + '<%s %s\n    android:layout_width="match_parent" android:layout_height="wrap_content"%s/>\n'
              % (ROOTS[l][0], ANDROID, extra))
        continue
    if l in ROOTS:
        root, last = ROOTS[l]
        inner = ''.join(view_xml(i, t) for i, t in sorted(ids.items()) if i not in last)
        tail = ''.join(view_xml(i, t).replace('match_parent', 'wrap_content', 1) for i, t in sorted(ids.items()) if i in last)
        write('layout/%s.xml' % l, X + '<%s %s\n    android:layout_width="match_parent" android:layout_height="wrap_content">\n'
              '<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n'
              '%s</LinearLayout>\n%s</%s>\n' % (root, ANDROID, inner, tail, root))
        continue
    # the empty message's picture, text and refresh button stand inside the view that the code shows and hides,
    # hidden until the code shows it
    inner = [i for i in EMPTY if i in ids] if 'no_result_data_view' in ids else []
    body = ''.join(view_xml(i, t) for i, t in sorted(ids.items()) if i not in inner)
    if inner:
        box = view_xml('no_result_data_view', ids['no_result_data_view'])
        body = body.replace(box, box.replace(' />\n', ' android:orientation="vertical" android:visibility="gone">\n') + ''.join(
            '    ' + view_xml(i, ids[i]) for i in inner) + '    </LinearLayout>\n')
    write('layout/%s.xml' % l, X + '<LinearLayout %s\n    android:layout_width="match_parent" android:layout_height="match_parent"\n'
          '    android:orientation="vertical">\n%s</LinearLayout>\n' % (ANDROID, body))

print('layouts', len(refs['layout']), 'ids', len(refs['id']), 'extra ids', len(extra_ids),
      'untyped', sum(1 for l in layout_ids.values() for t in l.values() if t is None))
unres = collections.Counter()
for p, ids in file_ids.items():
    pass
