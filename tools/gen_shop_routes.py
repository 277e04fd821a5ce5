# Writes the shop API stand-in's route table from IService.java: path -> "shape [save|del target [a=b ...]]".
# Run from the project root: python3 tools/gen_shop_routes.py > stubs/stubserver/routes.json
import re, json, sys, collections
src = open('src/main/java/com/belretro/pjl/repository/IService.java').read()
src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)
pat = re.compile(r'@(GET|POST)\("([^"]*)"\)\s*n<(.*?)>\s+(\w+)\((.*?)\);', re.S)
types = collections.defaultdict(list)
for m, p, t, name, args in pat.findall(src):
    t = re.sub(r'\s', '', t)
    t = t[5:-1] if t.startswith('Bean<') else 'Object'
    types[p].append(t)
def shape(ts):
    k = set('list' if t.startswith('List<') else 'map' if t.startswith('Map<') else
            {'String': 'str', 'Boolean': 'bool', 'Object': 'any'}.get(t, 'one') for t in ts)
    for s in ('list', 'map', 'one', 'any', 'bool', 'str'):
        if s in k: return s
ASK = r'^(get|check|search|my|list|ajaxGet|show|decode|vin|number|update$)'
DEL = r'^(del|remove|clear|clean)|Del$'
SAVE = r'^(set|add|save|edit|update|bind|submit|apply|join|upload|ajaxSave|open|change|send)|Add$'
def kind(p):
    seg = p.split('/')[-1]
    if re.search(DEL, seg): return 'del'
    if re.search(ASK, seg): return 'ask'
    if re.search(SAVE, seg): return 'save'
    return 'save' if shape(types[p]) in ('any', 'str', 'bool') else 'ask'
# What one screen saves, another lists: save/del paths and the list they write to, with copies
# of sent fields to the listed bean's names (a=b). Others keep their records under their own path.
LINKS = {
    'data/saveUserAddress': 'data/getUserAllAddress tel=ua_tel name=ua_name addr=ua_addr addrid=ua_id pct_ids=ua_pct_ids pct=addr',
    'data/delUserAddressDefault': 'data/getUserAllAddress addrid=ua_id',
    'data/setUserAddressDefault': 'data/getUserAllAddress addrid=ua_id',
    'data/setUserInfo': 'data/userData', 'user/setInfo': 'data/userData',
    'data/setShopInfo': 'data/getShopInfoByfield', 'data/setImInfo': 'data/getImInfo',
    'data/setUserArea': 'data/getUserArea', 'data/sendMobilecode': 'data/checkMobileCode',
    'data/cartAdd': 'data/cartList', 'data/cartDel': 'data/cartList',
    'b2c/addProToCart': 'b2c/getCartList', 'b2c/delCart': 'b2c/getCartList',
    'user/addMyFollow': 'user/myFollowList', 'user/delMyFollow': 'user/myFollowList', 'user/setMyFollowSeq': 'user/myFollowList',
    'hfac/setMyFac': 'hfac/myFacList', 'hfac/delMyFac': 'hfac/myFacList', 'hfac/setMyFacSeq': 'hfac/myFacList',
    'hfac/setMyCollB2cSuper': 'hfac/getMyCollB2cSuper', 'hfac/delMyCollB2cSuper': 'hfac/getMyCollB2cSuper',
    'hfac/setMyCollB2cSuperSeq': 'hfac/getMyCollB2cSuper',
    'im/addTousu': 'im/getMyTousuList', 'super/addDailiApply': 'super/getDailiList',
    'user/delSearchHistory': 'user/getSearchHistory', 'super/clearSearchHistory': 'super/getSearchHistory',
    'data/ajaxSavePurchase': 'data/ajaxGetPurchase', 'data/addOrder': 'data/getOrderInfoList',
    'data/withdraw': 'data/getWithdrawRecord', 'share/withdrawalsShareMoney': 'share/getShareWithdrawalsList',
    'shop/setShopMainAddr': 'shop/getShopMainAddr', 'shop/setRepairInfo': 'shop/getRepairInfo',
    'data/updateFocus': 'data/getShopFocus', 'data/reloadShopFocus': 'data/getShopFocus',
    'data/removeAccount': 'data/getMoneyAccount accId=uac_id',
    'data/bindBankPay': 'data/getMoneyAccount real-name=uac_name account=uac_bank_name bankcard=uac_bank_card openbank=uac_bank_open',
}
out = {}
for p in sorted(types):
    k = kind(p)
    out[p] = shape(types[p]) + ('' if k == 'ask' else ' %s %s' % (k, LINKS.get(p, p)))
sys.stdout.write('{\n' + ',\n'.join('%s: %s' % (json.dumps(k), json.dumps(v)) for k, v in out.items()) + '\n}\n')
