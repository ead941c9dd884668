#!/usr/bin/env python3
# Stand-in for the freight platform's server (the shipper app's backend): Python standard library only, one process,
# an in-memory store seeded from seed.json beside this file. Usage: python3 server.py <port>  (base http://127.0.0.1:<port>/android)
import base64, json, math, os, random, re, secrets, struct, sys, threading, time, traceback, zlib
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DAY = 86400000
LOCK = threading.RLock()
ROUTES, CODES, TOKENS, IMGS, SEQ, D = {}, {}, {}, [], {}, {}
BASE = ''
IDK = dict(users='userId', plans='orderPlanId', waybills='waybillId', addrs='addrId', ways='wayId', links='carriersConsignorId',
           cards='bindingCard_id', bills='orderBillId', messages='pushMessageHistoryId', details='detailId', offers='vieOrderId',
           evaluations='evaluationId', ripeCars='ripeCarId', withdraws='withdrawId', opinions='opinionId', invoices='invoiceId',
           recharges='rechargeId', defaults='defaultId')


class Err(Exception):
    def __init__(self, msg, code=500):
        super().__init__(msg)
        self.msg, self.code = msg, code


def R(*paths, auth=True):
    def reg(f):
        for p in paths:
            ROUTES[p] = (f, auth)
        return f
    return reg


# ---------------------------------------------------------------- helpers
def now(): return int(time.time() * 1000)
def fmt(t, f='%Y-%m-%d %H:%M:%S'): return datetime.fromtimestamp(t / 1000).strftime(f)


def ms(v):
    v = str(v or '').strip()
    if not v:
        return 0
    try:
        n = float(v)
        return int(n * 1000 if abs(n) < 1e11 else n)
    except ValueError:
        pass
    for f in ('%Y-%m-%d %H:%M:%S', '%Y-%m-%d %H:%M', '%Y-%m-%d', '%Y-%m'):
        try:
            return int(datetime.strptime(v, f).timestamp() * 1000)
        except ValueError:
            pass
    raise Err('时间格式错误: ' + v)


def sv(p, *ks):
    for k in ks:
        v = p.get(k)
        if v is not None and not isinstance(v, (list, dict)) and str(v).strip() != '':
            return str(v).strip()
    return ''


def iv(p, *ks, d=0):
    v = sv(p, *ks)
    return int(float(v)) if v else d


def fv(x):
    try:
        return float(x)
    except (TypeError, ValueError):
        return 0.0


def num(x): return '%g' % x


def ids(v):
    if isinstance(v, list):
        return [str(x).strip() for x in v if str(x).strip()]
    return [s.strip() for s in str(v or '').split(',') if s.strip()]


def nid(t):
    SEQ[t] = SEQ.get(t, 0) + 1
    return SEQ[t]


def mine(t, u): return [r for r in D[t] if r.get('custId') == u['userId']]


def get(t, u, k, v, what):
    for r in (D[t] if u is None else mine(t, u)):
        if str(r.get(k)) == str(v) and str(v) != '':
            return r
    raise Err(what + '不存在')


def put(r, p, s=(), i=(), f=(), t=()):
    for ks, cv in ((s, str), (i, lambda x: int(float(x))), (f, float), (t, ms)):
        for k in ks:
            if sv(p, k):
                r[k] = cv(sv(p, k))
    return r


def need(p, *ks):
    for k in ks:
        if not sv(p, k):
            raise Err('缺少参数: ' + k)


def contains(rows, p, keys):
    for k in keys:
        q, _, rk = k.partition(':')
        v = sv(p, q)
        if v:
            rows = [r for r in rows if v in str(r.get(rk or q, ''))]
    return rows


def newest(rows, k='createTime'): return sorted(rows, key=lambda r: r.get(k) or 0, reverse=True)


def page(rows, p, bare=False):
    n, sz = max(iv(p, 'page', 'pageNumber', d=1), 1), iv(p, 'size', 'pageSize', d=10) or 10
    recs = rows[(n - 1) * sz:n * sz]
    return recs if bare else dict(records=recs, total=len(rows), size=sz, current=n, pages=(len(rows) + sz - 1) // sz)


def sms(to):
    CODES[to] = c = '%06d' % random.randrange(10 ** 6)
    f = os.environ.get('SMS_FILE') or os.path.join('target', 'sms.txt')
    os.makedirs(os.path.dirname(os.path.abspath(f)), exist_ok=True)
    with open(f, 'a', encoding='utf-8') as h:
        h.write(f'{to} {c}\n')
    return c


def check(to, c):
    if not c or CODES.get(to) != c:
        raise Err('验证码错误')
    del CODES[to]


def png(rgb=(190, 190, 190), w=8, h=8):
    ch = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    return b'\x89PNG\r\n\x1a\n' + ch(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + ch(b'IDAT', zlib.compress(raw)) + ch(b'IEND', b'')


def save_img(p):
    m = re.match(r'data:(image/[\w+.-]+);base64,(.*)', sv(p, 'base64'), re.S)
    ctype, data = (m.group(1), m.group(2)) if m else ('image/jpeg', sv(p, 'base64'))
    raw = base64.b64decode(data)
    if not raw:
        raise Err('图片不能为空')
    IMGS.append((ctype, raw))
    return f'{BASE}/img/{len(IMGS) - 1}'


def note(u, t, title, lines):
    D['messages'].append(dict(pushMessageHistoryId=nid('messages'), custId=u['userId'], type=t, title=title, isRead=0,
                              createTime=fmt(now()), formContent=lines))


def detail(u, t, amt, title):
    D['details'].append(dict(detailId=nid('details'), custId=u['userId'], type=t, pymoney=amt, money=u['availableMoney'],
                             title=title, createTime=now()))


def yuan(c): return '%.2f元' % (c / 100)


# ---------------------------------------------------------------- users and login
def user_of(tok):
    uid = TOKENS.get(tok)
    return next((u for u in D['users'] if u['userId'] == uid), None) if uid else None


def blank_card(): return dict(cardName='', cardNum='', cardProsImgUrl='', cardConsImgUrl='', cardStatus='0')


def new_user(**kw):
    u = dict(userId=str(nid('users')), username='', realName='', idCardStatus='0', companyStatus='0', auditStatus='0',
             walletPermission='1', availableMoney=0, payPassword='', cards={}, createTime=now(),
             business=dict(companyId='', name='', regNum='', permitImgUrl='', status='0', detailedAddr=''))
    u.update(kw)
    D['users'].append(u)
    return u


def bean(u, tok):
    return dict(token=tok, **{k: u[k] for k in ('idCardStatus', 'companyStatus', 'username', 'realName', 'userId', 'auditStatus')})


def login(phone):
    u = next((u for u in D['users'] if u['username'] == phone), None) or new_user(username=phone)
    tok = secrets.token_hex(16)
    TOKENS[tok] = u['userId']
    return bean(u, tok)


@R('/ws/sendAuthNum', auth=False)
def send_code(p, u):
    phone = sv(p, 'username', 'phone')
    if not re.fullmatch(r'1\d{10}', phone):
        raise Err('请输入正确的手机号')
    sms(phone)
    return '验证码已发送'


@R('/ws/authMobile', auth=False)
def auth_mobile(p, u):
    check(sv(p, 'username'), sv(p, 'verificationCode'))
    return login(sv(p, 'username'))


@R('/ws/oneClickLogin', auth=False)
def one_click(p, u):
    # The quick-login stand-in's token names the device's number: "yd-<phone>".
    m = re.fullmatch(r'yd-(1\d{10})', sv(p, 'token'))
    if not m or not sv(p, 'accessToken'):
        raise Err('一键登录失败，请使用验证码登录')
    return login(m.group(1))


@R('/system/user/profile')
def profile(p, u): return dict(bean(u, p['_token']), deviceToken=u.get('deviceToken', ''))


@R('/ws/logout')
def cancel_account(p, u):
    if sv(p, 'code'):
        check(u['username'], sv(p, 'code'))
    D['users'].remove(u)
    for t in [t for t, i in TOKENS.items() if i == u['userId']]:
        del TOKENS[t]
    return dict(userId=u['userId'], username=u['username'])


@R('/ws/pushDeviceToekn/boundDeviceToken')
def device(p, u):
    u['deviceToken'] = sv(p, 'deviceToken')
    return '绑定成功'


@R('/ws/versionControl/queryVersionControl', auth=False)
def version(p, u):
    v, ver = dict(D['version']), lambda s: [int(x) for x in re.findall(r'\d+', s)]
    v['currentVersion'] = '1' if ver(sv(p, 'versionNumber')) >= ver(v['versionNumber']) else '0'
    return v


@R('/ws/fileShipperConsignor/getWalletPermissionsByPhone')
def wallet_perm(p, u):
    return next((x for x in D['users'] if x['username'] == sv(p, 'phone')), u)['walletPermission']


# ---------------------------------------------------------------- attestation
def review(u):
    # The stand-in platform approves complete documents at once: both sides of an ID, a licence with its legal person's ID.
    full = lambda c: bool(c.get('cardProsImgUrl') and c.get('cardConsImgUrl'))
    cs, b = u['cards'], u['business']
    for c in cs.values():
        c['cardStatus'] = '2' if full(c) else '1'
    if any(full(c) for c in cs.values()):
        u.update(idCardStatus='1', auditStatus='2')
    elif cs:
        u['auditStatus'] = '1'
    if b['permitImgUrl']:
        b['status'] = '2' if full(cs.get('2', {})) else '1'
        u['companyStatus'] = '1' if b['status'] == '2' else '0'


@R('/ws/cust/shipperCardAuth')
def card_auth(p, u):
    c = u['cards'].setdefault(sv(p, 'type') or '1', blank_card())
    c['cardConsImgUrl' if sv(p, 'side') == 'back' else 'cardProsImgUrl'] = save_img(p)
    c['cardName'] = c['cardName'] or u['realName']
    review(u)
    return '上传成功'


@R('/ws/cust/shipperCompanyAuth')
def company_auth(p, u):
    b = u['business']
    b['permitImgUrl'] = save_img(p)
    b['companyId'] = b['companyId'] or str(500 + int(u['userId']))
    review(u)
    return '上传成功'


@R('/ws/cust/findShipperCardAuthOne')
def my_card(p, u): return u['cards'].get('1') or blank_card()


@R('/ws/cust/findShipperCardAuth')
def enterprise(p, u): return dict(business=u['business'], card=u['cards'].get('2') or blank_card())


@R('/ws/cust/sendEmailCode')
def email_code(p, u):
    need(p, 'email')
    sms(sv(p, 'email'))
    return '验证码已发送'


@R('/ws/cust/shipperCardAuthEmail')
def email_auth(p, u):
    check(sv(p, 'email'), sv(p, 'code'))
    u['business']['email'] = sv(p, 'email')
    return '认证成功'


@R('/ws/fileTissue/findTissueByCustId')
def tissue(p, u):
    b = u['business']
    return dict(tissueId=int(b['companyId'] or 0), tissueName=b['name'], socialCreditCode=b['regNum'],
                detailedAddr=b['detailedAddr'], custId=u['userId'], status=b['status'])


# ---------------------------------------------------------------- dictionaries and strategies
def goods(gid): return next((g for g in D['goods'] if str(g['goodsId']) == str(gid)), None)
def rule(rid): return next((r for r in D['feeRules'] if str(r['feeRuleId']) == str(rid)), D['feeRules'][0])


@R('/ws/fileDataDict/findDataDict')
def goods_types(p, u): return D['goodsTypes']


@R('/ws/fileGoods/findGoods')
def goods_list(p, u):
    t = sv(p, 'goodsTypeId', 'type')
    return contains([g for g in D['goods'] if not t or str(g['goodsTypeId']) == t], p, ['goodsName'])


@R('/ws/cust/findLicenseCarType')
def car_types(p, u): return D['carTypes']


@R('/ws/cust/findLicenseCarSize')
def car_sizes(p, u): return D['carSizes']


@R('/ws/feeRuleNew/findFeeRules')
def fee_rules(p, u): return rule((goods(sv(p, 'goodsId', 'goodsid', 'id')) or {}).get('feeRuleId'))


@R('/ws/settlement/findFeeCode')
def fee_codes(p, u): return {'YF': D['feeCodes']}


@R('/ws/payCustomer/findPlatformInfo')
def platform_bank(p, u): return D['platformBank']


@R('/ws/priceStrategy/findPriceStrategy')
def strategies(p, u): return D['strategies']


@R('/ws/priceStrategy/findPriceStrategyById')
def strategy(p, u): return get('strategies', None, 'priceStrategyId', sv(p, 'id', 'priceStrategyId'), '价格策略')


@R('/ws/priceStrategy/strategyDeliverGoods')
def strategy_goods(p, u):
    s = strategy(p, u)
    need(p, 'planNum')
    pl = new_plan(u, {**s, **p}, 1, {k: v for k, v in s.items() if k.startswith(('delivery', 'receipt'))})
    return pl['planSerialNum']


# ---------------------------------------------------------------- addresses and routes
AK = ('name', 'nameMobile', 'addrName', 'province', 'city', 'district', 'detailedAddr', 'longitude', 'latitude')


def place(side, a):
    return {side + 'Province': a['province'], side + 'City': a['city'], side + 'DistrictCode': a['district'],
            side + 'Longitude': fv(a['longitude']), side + 'Latitude': fv(a['latitude']), side + 'AddrName': a['addrName'],
            side + 'DetailedAddr': a['detailedAddr'], side + 'AddrId': str(a.get('addrId', ''))}


@R('/ws/fileAddr/findAddr')
def addrs(p, u):
    t = iv(p, 'type', 'addrAttribution')
    return [a for a in mine('addrs', u) if not t or a['addrAttribution'] == t]


@R('/ws/fileAddr/saveAddr', '/ws/fileAddr/updateAddr')
def save_addr(p, u):
    a = get('addrs', u, 'addrId', sv(p, 'addrId'), '地址') if sv(p, 'addrId') else None
    if not a:
        need(p, 'addrName', 'name', 'nameMobile', 'province', 'city', 'longitude', 'latitude')
        a = dict(addrId=nid('addrs'), custId=u['userId'], addrStatus=0, addrAttribution=1, **{k: '' for k in AK})
        D['addrs'].append(a)
    put(a, p, AK, ('addrAttribution', 'addrStatus'))
    a['ssqAddr'] = a['province'] + a['city'] + a['district']
    return str(a['addrId'])


def way_out(w, u):
    for side in ('delivery', 'receipt'):
        a = next((a for a in mine('addrs', u) if str(a['addrId']) == w[side + 'AddrId']), None)
        if a:
            w.update({side + 'AddrName': a['addrName'], side + 'Longitude': a['longitude'], side + 'Latitude': a['latitude']})
    return w


@R('/ws/fileWay/findWay')
def ways(p, u): return [way_out(w, u) for w in mine('ways', u) if not iv(p, 'type') or w['status'] == 1]


@R('/ws/fileWay/saveWay')
def save_way(p, u):
    need(p, 'deliveryAddrId', 'receiptAddrId')
    for k in ('deliveryAddrId', 'receiptAddrId'):
        get('addrs', u, 'addrId', sv(p, k), '地址')
    w = get('ways', u, 'wayId', sv(p, 'wayId'), '路线') if sv(p, 'wayId') else None
    if not w:
        w = dict(wayId=nid('ways'), custId=u['userId'], commonRouteStatus=0, status=1, deliveryReceiptWay='', deliveryReceiptDistance='')
        D['ways'].append(w)
    put(w, p, ('deliveryAddrId', 'receiptAddrId', 'deliveryReceiptDistance', 'deliveryReceiptWay'))
    return str(way_out(w, u)['wayId'])


def setter(t, key, what, *fields):
    def f(p, u):
        put(get(t, u, key, sv(p, key), what), p, i=fields)
        return '操作成功'
    return f


def deleter(t, key, what):
    def f(p, u):
        D[t].remove(get(t, u, key, sv(p, key), what))
        return '删除成功'
    return f


R('/ws/fileAddr/updateAddrStatus')(setter('addrs', 'addrId', '地址', 'addrStatus'))
R('/ws/fileWay/updateStatus')(setter('ways', 'wayId', '路线', 'status'))
R('/ws/fileWay/updateCommonStatus')(setter('ways', 'wayId', '路线', 'commonRouteStatus', 'status'))
R('/ws/carriersConsignor/updateCustCarriersConsignor')(setter('links', 'carriersConsignorId', '承运商', 'startStopState'))
R('/ws/fileAddr/deleteAddr')(deleter('addrs', 'addrId', '地址'))
R('/ws/fileWay/deleteWay')(deleter('ways', 'wayId', '路线'))
R('/ws/carriersConsignor/deleteShipperAddsCarrier')(deleter('links', 'carriersConsignorId', '承运商'))


# ---------------------------------------------------------------- carriers
@R('/ws/carriersConsignor/findShipperAddsCarrier')
def my_carriers(p, u): return mine('links', u)


@R('/ws/carriersConsignor/findCarriersList')
def find_carrier(p, u):
    q = sv(p, 'consignorPhoneOrName')
    c = next((c for c in D['carriers'] if q and (q == c['carrierPhone'] or q in c['carrierName'] or q in c['carriersLegalName'])), None)
    if not c:
        raise Err('未找到该承运商')
    return c


@R('/ws/carriersConsignor/saveShipperAddsCarrier')
def add_carrier(p, u):
    c = get('carriers', None, 'carrierId', sv(p, 'carrierId'), '承运商')
    if any(l['carrierId'] == c['carrierId'] for l in mine('links', u)):
        raise Err('该承运商已添加')
    D['links'].append(dict(carriersConsignorId=nid('links'), custId=u['userId'], carrierId=c['carrierId'], carrierName=c['carrierName'],
                           carrierPhone=c['carrierPhone'], carrierLegalPersonName=c['carriersLegalName'], startStopState=1, createTime=now()))
    return '添加成功'


@R('/ws/carriersConsignor/consignorTakeBackPlan')
def take_back(p, u):
    pl, cid = find_plan(u, sv(p, 'orderPlanId')), iv(p, 'carrierId')
    pl['commissionStatus'] = iv(p, 'status', d=4)
    if cid:
        c = get('carriers', None, 'carrierId', cid, '承运商')
        pl.update(carrierId=cid, commissionTime=now(), **{k: c[k] for k in ('carrierName', 'carriersLegalName', 'carrierPhone')})
        return '委托成功'
    return '收回成功'


# ---------------------------------------------------------------- plans
PS = ('goodsName', 'meteringCompany', 'carType', 'carSize', 'measurementType', 'settingType', 'close', 'priceStrategyId')


def find_plan(u, v):
    for r in mine('plans', u):
        if v and v in (r['planSerialNum'], str(r['orderPlanId'])):
            return r
    raise Err('计划不存在')


def new_plan(u, p, status, places=None):
    if not places:
        w = get('ways', u, 'wayId', sv(p, 'wayId'), '路线') if sv(p, 'wayId') else p
        places = {**place('delivery', get('addrs', u, 'addrId', sv(w, 'deliveryAddrId'), '发货地址')),
                  **place('receipt', get('addrs', u, 'addrId', sv(w, 'receiptAddrId'), '收货地址'))}
    i, t = nid('plans'), ms(sv(p, 'createTime')) or now()
    pl = dict(custId=u['userId'], orderPlanId=i, planSerialNum='JH%s%04d' % (fmt(t, '%Y%m%d'), i), status=status, top=0,
              close='', createTime=t, goodsId=0, goodsName='', meteringCompany='吨', unitPriceOfGoods=0, freightMoney=0,
              planNum=0.0, carType='', carSize='', deliveryTime=0, asofTime=0, feeRuleId=D['feeRules'][0]['feeRuleId'],
              carrierId=0, carrierName='', carriersLegalName='', carrierPhone='', commissionStatus=0, commissionTime=0,
              wayId=iv(p, 'wayId'), **places)
    g = goods(sv(p, 'goodsId', 'goodsid'))
    if g:
        pl.update(goodsId=g['goodsId'], goodsName=g['goodsName'], meteringCompany=g['unit'], unitPriceOfGoods=g['unitPriceOfGoods'], feeRuleId=g['feeRuleId'])
    put(pl, p, PS, ('freightMoney', 'unitPriceOfGoods', 'feeRuleId', 'carrierId'), ('planNum',), ('deliveryTime', 'asofTime'))
    pl['unitPriceOfGoods'] = iv(p, 'goodsPrice', d=pl['unitPriceOfGoods'])
    r = rule(pl['feeRuleId'])
    pl['measurementType'] = pl.get('measurementType') or r['measurementType']
    pl['settingType'] = pl.get('settingType') or r['settingType']
    if pl['carrierId']:
        c = get('carriers', None, 'carrierId', pl['carrierId'], '承运商')
        pl.update({k: c[k] for k in ('carrierName', 'carriersLegalName', 'carrierPhone')})
    D['plans'].append(pl)
    return pl


PLAN_TABS = {5: (1,), 6: (2,), 7: (4, 5)}


@R('/ws/plan/findPlanByType')
def plans_by_type(p, u):
    t, cid = iv(p, 'type'), iv(p, 'carrierId')
    tab = lambda r: r['commissionStatus'] in PLAN_TABS[t] and (not cid or r['carrierId'] == cid) if t in PLAN_TABS else r['status'] == t
    rows = [r for r in mine('plans', u) if tab(r)]
    return page(sorted(rows, key=lambda r: (r['top'], r['createTime']), reverse=True), p)


@R('/ws/plan/findPlanDetails', '/ws/plan/findPlanByPlanId')
def plan_details(p, u): return find_plan(u, sv(p, 'planSerialNum', 'orderPlanId', 'planNum', 'planId'))


@R('/ws/plan/findPlan', '/ws/plan/newFindPlan')
def last_plan(p, u):
    rows = newest([r for r in mine('plans', u) if r['status']])
    return rows[0] if rows else {}


@R('/ws/plan/newSavePlan')
def new_save_plan(p, u):
    need(p, 'planNum')
    pl = new_plan(u, p, 0)
    return dict(orderPlanId=pl['orderPlanId'], planSerialNum=pl['planSerialNum'])


@R('/ws/plan/savePlan')
def save_plan(p, u):
    k = sv(p, 'planSerialNum', 'num')
    pl = find_plan(u, k) if k else new_plan(u, p, 1)
    put(pl, p, ('measurementType', 'settingType'), ('freightMoney', 'feeRuleId'))
    if pl['freightMoney'] <= 0:
        raise Err('请输入运费')
    pl['status'] = pl['status'] or 1
    return pl['planSerialNum']


@R('/ws/plan/pendingPlanModification')
def modify_plan(p, u):
    put(find_plan(u, sv(p, 'orderPlanId', 'planSerialNum')), p, ('settingType',), ('freightMoney',), (), ('deliveryTime', 'asofTime'))
    return '修改成功'


@R('/ws/plan/closePlan')
def close_plan(p, u):
    pl = find_plan(u, sv(p, 'planSerialNum', 'orderPlanId'))
    pl.update(status=4, close='计划已关闭')
    if iv(p, 'carrierId'):
        pl['commissionStatus'] = 5
    for w in mine('waybills', u):
        if w['orderPlanId'] == pl['orderPlanId'] and w['waybillStatus'] in (1, 2):
            cancel(u, w, '计划关闭')
    return '关闭成功'


@R('/ws/plan/topPlan')
def top_plan(p, u):
    pl = find_plan(u, sv(p, 'orderPlanId', 'planSerialNum'))
    pl['top'] = 0 if pl['top'] else now()
    return '已置顶' if pl['top'] else '已取消置顶'


@R('/ws/plan/createQrCode')
def plan_qr(p, u):
    pl = find_plan(u, sv(p, 'planNum', 'orderPlanId', 'planSerialNum'))
    return dict(orderPlanId=pl['orderPlanId'], planSerialNum=pl['planSerialNum'], goodsName=pl['goodsName'],
                qrCode='freight://plan/' + pl['planSerialNum'])


# ---------------------------------------------------------------- drivers, ripe cars, dispatch
def tran(u, i):
    t = next((t for t in D['trans'] if t['tranId'] == str(i)), None)
    if t:
        return t
    rc = next((r for r in mine('ripeCars', u) if str(r['ripeCarId']) == str(i)), None)
    if not rc:
        raise Err('司机车辆不存在')
    return tran(u, rc['tranId'])


def ripe(u, t, **kw):
    r = next((r for r in mine('ripeCars', u) if r['tranId'] == t['tranId']), None)
    if not r:
        r = dict(ripeCarId=nid('ripeCars'), custId=u['userId'], ripeTranId=t['tranId'], noteCount=0, **t)
        D['ripeCars'].append(r)
    r.update(kw)
    return r


def chooser(r): return dict(tranId=r['tranId'], ripeCarId=r.get('ripeCarId', 0), driverName=r['driverName'], driverPhone=r['driverPhone'],
                            plateNum=r['plateNum'], licenseType=r['licenseType'], carType=r['carType'], click=False)


@R('/ws/dispatch/findRipeCarPage')
def ripe_cars(p, u): return page(newest(mine('ripeCars', u), 'updateTime'), p, True)


@R('/ws/dispatch/findRipeCarCondition')
def ripe_filter(p, u):
    rows = [r for r in newest(mine('ripeCars', u), 'updateTime') if not sv(p, 'carType') or r['carType'] == sv(p, 'carType')]
    rows = [r for r in contains(rows, p, ['cargoName']) if sv(p, 'sendPutAddr') in r['sendAddr'] + '-' + r['putAddr']]
    return page(rows, p, True)


@R('/ws/dispatch/findRipeCar')
def ripe_options(p, u):
    rows, out = mine('ripeCars', u), {}
    for k, f in (('carType', lambda r: r['carType']), ('cargoName', lambda r: r['cargoName']), ('sendPutAddr', lambda r: r['sendAddr'] + '-' + r['putAddr'])):
        out[k] = list(dict.fromkeys(f(r) for r in rows))
    return out


@R('/ws/dispatch/findQrCode')
def my_qr(p, u): return dict(custId=u['userId'], custName=u['business']['name'] or u['realName'], qrCode='freight://shipper/' + u['userId'])


@R('/ws/dispatch/findRipeSendOrder')
def ripe_orders(p, u):
    t, out = tran(u, sv(p, 'ripeCarId', 'tranId')), {}
    for w in newest(mine('waybills', u)):
        if w['tranId'] == t['tranId'] and w['orderPlanId'] not in out:
            pl = find_plan(u, str(w['orderPlanId']))
            out[w['orderPlanId']] = dict(orderPlanId=pl['orderPlanId'], planSerialNum=pl['planSerialNum'], sendAddr=pl['deliveryCity'],
                                         putAddr=pl['receiptCity'], goodsName=pl['goodsName'], planNum=pl['planNum'],
                                         custName=u['business']['name'] or u['realName'], updateTime=w['createTime'])
    return list(out.values())


@R('/ws/dispatch/findPlanRipeCar')
def plan_ripe_cars(p, u): return [chooser(r) for r in mine('ripeCars', u) if not sv(p, 'carType') or r['carType'] == sv(p, 'carType')]


@R('/ws/dispatch/findPlanDriverCar')
def plan_drivers(p, u): return [chooser(t) for t in D['trans'] if not sv(p, 'carType') or t['carType'] == sv(p, 'carType')]


@R('/ws/plan/getCustTranList')
def my_drivers(p, u): return [chooser(r) for r in mine('ripeCars', u)]


def new_wb(u, pl, t=None, **kw):
    i = nid('waybills')
    w = {k: v for k, v in pl.items() if k.startswith(('delivery', 'receipt'))}
    w.update(custId=u['userId'], waybillId=i, waybillNum='YD%s%05d' % (fmt(kw.get('createTime') or now(), '%Y%m%d'), i), orderPlanId=pl['orderPlanId'],
             planSerialNum=pl['planSerialNum'], goodsName=pl['goodsName'], unit=pl['meteringCompany'], freight=pl['freightMoney'],
             carrierId=pl['carrierId'], carrierName=pl['carrierName'], carrierPhone=pl['carrierPhone'],
             wayName=pl['deliveryCity'] + '-' + pl['receiptCity'], waybillStatus=1, status='1', waybillSrc=5, whetherToCommission=0,
             offer=0, offerLow=0, offerHigh=0, deliveryStartDate=pl['deliveryTime'], deliveryEndDate=pl['asofTime'], pickGoodsDate=0,
             unloadDate=0, signInDate=0, pickGoodsNum='', receiptAmount='', cancelNote='', createTime=now(), settleStatus='0',
             ysFreight=0, frozen=0, orderBillNum='', tranId='', driverName='', driverPhone='', plateNum='')
    if t:
        w.update(t, status='2')
    w.update(kw)
    D['waybills'].append(w)
    return w


def dispatch(p, u, src):
    pl = find_plan(u, sv(p, 'orderPlanId', 'planSerialNum'))
    if pl['status'] in (0, 4):
        raise Err('计划未发布或已关闭')
    ts = [tran(u, i) for k in ('ripeTranIds', 'tranIds', 'driverTranIds') for i in ids(p.get(k))]
    n = max(iv(p, 'orderEffectiveNum', 'waybillCount', 'billCount'), len(ts), 1)
    kw = dict(offerLow=iv(p, 'offerLow'), offerHigh=iv(p, 'offerHigh'), waybillSrc=src)
    if sv(p, 'startTime'):
        kw.update(deliveryStartDate=ms(sv(p, 'startTime')), deliveryEndDate=ms(sv(p, 'endTime')))
    made = [new_wb(u, pl, ts[k] if k < len(ts) else None, **kw) for k in range(n)]
    pl['status'] = 3
    return ','.join(w['waybillNum'] for w in made)


@R('/ws/plan/postGrabOrders')
def grab_orders(p, u): return dispatch(p, u, 6)


@R('/ws/plan/publishSourcingCenter')
def sourcing(p, u): return dispatch(p, u, 5)


@R('/ws/shipperWaybill/saveWaybill')
def save_waybill(p, u): return dispatch(p, u, 3 if sv(p, 'waybillType') == '3' else 4)


@R('/ws/traceVieOrder/findOfferedOrder')
def offers(p, u):
    rows = [o for o in mine('offers', u) if o['status'] == 1 and (not iv(p, 'orderPlanId') or o['orderPlanId'] == iv(p, 'orderPlanId'))]
    return page(newest(contains(rows, p, ['waybillNum'])), p)


@R('/ws/traceVieOrder/sendOrder')
def send_order(p, u):
    if sv(p, 'vieOrderId'):
        o = get('offers', u, 'vieOrderId', sv(p, 'vieOrderId'), '报价')
        w = wb(u, o['waybillNum'])
        if w['waybillStatus'] not in (1, 2):
            raise Err('运单已被接单')
        w.update(tran(u, o['tranId']), offer=o['offer'], freight=o['offer'], waybillStatus=3, status='2')
        for x in mine('offers', u):
            if x['waybillNum'] == w['waybillNum']:
                x['status'] = 2 if x is o else 3
        return '已确认司机报价'
    w = wb(u, sv(p, 'waybillNum'))
    if w['waybillStatus'] not in (1, 2):
        raise Err('该运单不能上架')
    w.update(status='1', waybillSrc=5)
    return '上架成功'


@R('/ws/traceVieOrder/cancelVieOrder')
def cancel_vie(p, u):
    if sv(p, 'vieOrderId'):
        get('offers', u, 'vieOrderId', sv(p, 'vieOrderId'), '报价')['status'] = 3
    else:
        wb(u, sv(p, 'waybillNum')).update(status='2', waybillSrc=6)
    return '已取消'


# ---------------------------------------------------------------- waybills
WB_TABS = {2: (1, 2), 3: (3, 4), 4: (5, 6, 7), 5: (8,), 6: (9,)}
COND = {1: 'planSerialNum', 2: 'waybillNum', 3: 'driverName', 4: 'driverPhone', 5: 'plateNum', 6: 'goodsName', 7: 'wayName'}


def wb(u, n): return get('waybills', u, 'waybillNum', n, '运单')


def wbs(p, u):
    ws = [wb(u, n) for n in ids(p.get('waybillNum') or p.get('waybillNums'))]
    if not ws:
        raise Err('请选择运单')
    return ws


def my_waybills(p, u):
    rows = mine('waybills', u)
    for k in ('orderPlanId', 'carrierId'):
        if iv(p, k):
            rows = [w for w in rows if w[k] == iv(p, k)]
    return rows


def distinct(rows, t): return list(dict.fromkeys(w[COND[t]] for w in rows if t in COND and w.get(COND[t])))


@R('/ws/shipperWaybill/findWaybillByType')
def waybills(p, u):
    t = iv(p, 'type', d=1)
    rows = [w for w in my_waybills(p, u) if t not in WB_TABS or w['waybillStatus'] in WB_TABS[t]]
    rows = contains(rows, p, ['waybillNum', 'wayName', 'plateNum', 'planSerialNum', 'driverName', 'driverPhone', 'goodsName',
                              'commonCarrierPhone:carrierPhone', 'commonCarrierName:carrierName'])
    if sv(p, 'waybillDate'):
        rows = [w for w in rows if fmt(w['createTime'], '%Y-%m') == sv(p, 'waybillDate')[:7]]
    a, b = ms(sv(p, 'startCreateTime')), ms(sv(p, 'endCreateTime'))
    rows = [w for w in rows if w['createTime'] >= a and (not b or w['createTime'] <= b)]
    return page(newest(rows), p)


@R('/ws/shipperWaybill/waybillQueryConditions')
def waybill_conditions(p, u): return distinct(newest(my_waybills(p, u)), iv(p, 'type'))


@R('/ws/shipperWaybill/findWaybillDetail')
def waybill_detail(p, u):
    w = wb(u, sv(p, 'waybillNum'))
    return dict(w, **{k: v for k, v in receipt(w).items() if k.startswith('ys')}) if w['waybillStatus'] >= 8 else w


def cancel(u, w, note_):
    if w['waybillStatus'] in (0, 9):
        raise Err('该运单已关闭或已完成')
    u['availableMoney'] += w['frozen']
    w.update(waybillStatus=0, cancelNote=note_, frozen=0)


@R('/ws/driverWaybill/closeWaybill')
def close_waybill(p, u):
    need(p, 'cancelNote')
    cancel(u, get('waybills', u, 'waybillId', sv(p, 'waybillId'), '运单'), sv(p, 'cancelNote'))
    return '运单已作废'


@R('/ws/orderDefaultLog/capplyOrderDefault')
def order_default(p, u):
    w = wb(u, sv(p, 'waybillNum'))
    cancel(u, w, sv(p, 'note'))
    D['defaults'].append(dict(defaultId=nid('defaults'), custId=u['userId'], waybillNum=w['waybillNum'], note=sv(p, 'note'),
                              breakUserType=sv(p, 'breakUserType'), createTime=now()))
    return '申请成功'


FR = {5: .3, 6: .5, 7: .8}


def at(w, f):
    d, r = (w['deliveryLongitude'], w['deliveryLatitude']), (w['receiptLongitude'], w['receiptLatitude'])
    return dict(longitude=round(d[0] + f * (r[0] - d[0]), 6), latitude=round(d[1] + f * (r[1] - d[1]), 6))


def frac(w): return 1.0 if w['waybillStatus'] >= 8 else FR.get(w['waybillStatus'], 0.0)


@R('/ws/loop/findCarLocationByWaybillNum', '/ws/shipperWaybill/findCarLocation')
def car_location(p, u):
    w = wb(u, sv(p, 'waybillNum', 'waybillNumber'))
    return dict(at(w, frac(w)), waybillNum=w['waybillNum'], plateNum=w['plateNum'], locationTime=now(), type=iv(p, 'type'))


@R('/ws/loop/findWaybillPickUp')
def pick_up(p, u):
    w = wb(u, sv(p, 'waybillNumber', 'waybillNum'))
    return {k: str(w[k]) for k in ('deliveryLongitude', 'deliveryLatitude', 'receiptLongitude', 'receiptLatitude')}


@R('/ws/loop/findWaybillLocus')
def locus(p, u):
    w = wb(u, sv(p, 'waybillNumber', 'waybillNum'))
    t0, t1, f = w['pickGoodsDate'], w['unloadDate'] or now(), frac(w)
    return [dict(at(w, f * k / 5), time=t0 + (t1 - t0) * k // 5) for k in range(6)] if t0 else []


# ---------------------------------------------------------------- receipt, signing, settlement
def receipt(w, pick='', recv=''):
    pl = next((x for x in D['plans'] if x['orderPlanId'] == w['orderPlanId']), {})
    r = rule(pl.get('feeRuleId'))
    a = fv(w['pickGoodsNum'] or pick)
    b = fv(w['receiptAmount'] or recv or a)
    mt = pl.get('measurementType') or r['measurementType']
    q = {'1': a, '2': b, '3': max(a, b), '4': min(a, b)}.get(mt, a)
    price, gp = w['freight'], pl.get('unitPriceOfGoods', 0)
    gross = q * price
    ded = r['lossNum'] / 100 if r['lossNumType'] == 1 else a * r['lossNum'] / 10000
    loss = max(0.0, a - b - ded) if r['lossIs'] == 1 else 0.0
    imp = (gross * r['imprestNum'] / 10000 if r['imprestType'] == '比例' else r['imprestNum']) if r['imprestIs'] == 1 else 0
    fee = r['messageNum'] if r['messageType'] == 1 else gross * r['messageNum'] / 10000
    due = round(gross - imp - fee - loss * gp)
    step = {'4': 5, '5': 10}.get(r['eraseZerolType'], 1)
    pay = max(0, int({'1': round, '2': math.ceil}.get(r['eraseZerolType'], math.floor)(due / 100 / step)) * step * 100)
    return dict(orderNum=w['waybillNum'], waybillNum=w['waybillNum'], pickGoodsDate=w['pickGoodsDate'], unloadDate=w['unloadDate'],
                pickGoodsNum=a, receiptAmount=b, ysfeeRuleDetaiCleanForm=q, unit=w['unit'], freightUnit=price,
                ysfeeRuleDetailImprest=round(imp), ysfeeRuleDetailMessage=round(fee), lossNum=round(loss, 3),
                ysfeeRuleDetailLoss=round(loss * gp), ysfeeRuleDetaiEraseZerol=due - pay if due > 0 else 0, ysFreight=pay,
                settlementType=pl.get('settingType') or r['settingType'], measurementType=mt, deductibleNum=round(ded, 3), unitPriceOfGoods=gp)


SUMS = ('pickGoodsNum', 'receiptAmount', 'ysfeeRuleDetaiCleanForm', 'ysfeeRuleDetailImprest', 'ysfeeRuleDetailMessage', 'lossNum',
        'ysfeeRuleDetailLoss', 'ysfeeRuleDetaiEraseZerol', 'ysFreight', 'deductibleNum')


@R('/ws/orderConfirm/findSingInOrderDetails')
def sign_details(p, u):
    ws = wbs(p, u)
    rs = [receipt(w, sv(p, 'pickGoodsNum'), sv(p, 'receiptAmount')) if len(ws) == 1 else receipt(w) for w in ws]
    out = dict(rs[0])
    for r in rs[1:]:
        for k in SUMS:
            out[k] = round(out[k] + r[k], 3)
    out['orderNum'] = ','.join(r['orderNum'] for r in rs)
    return out


def sign(u, ws, pick='', recv=''):
    bad = [w['waybillNum'] for w in ws if w['waybillStatus'] != 8]
    if bad:
        raise Err('运单不是待签收状态: ' + ','.join(bad))
    for w in ws:
        r = receipt(w, pick, recv)
        w.update(waybillStatus=9, signInDate=now(), pickGoodsNum=num(r['pickGoodsNum']), receiptAmount=num(r['receiptAmount']),
                 ysFreight=r['ysFreight'], settleStatus='1')
        if w['tranId']:
            t = tran(u, w['tranId'])
            rc = ripe(u, t, sendAddr=w['deliveryCity'], putAddr=w['receiptCity'], cargoName=w['goodsName'], updateTime=now())
            rc['noteCount'] += 1
        note(u, 2, '运单已签收', ['运单号：' + w['waybillNum'], '应付运费：' + yuan(r['ysFreight'])])
    return '签收成功'


@R('/ws/orderConfirm/confirmOrderWaybill')
def confirm(p, u):
    ws = wbs(p, u)
    return sign(u, ws, *((sv(p, 'pickGoodsNum'), sv(p, 'receiptAmount')) if len(ws) == 1 else ()))


@R('/ws/orderConfirm/confirmOrderWaybillBatch')
def confirm_batch(p, u):
    ws = wbs(p, u)
    if len(ws) > 50:
        raise Err('一次最多签收50单')
    return sign(u, ws)


@R('/ws/orderSettle/checkOrderAmount')
def lading(p, u):
    w = wb(u, sv(p, 'waybillNum'))
    img = lambda on: IMG0 if on else ''
    return dict(pickImgs=dict(receipts1=img(w['pickGoodsDate']), receipts2='', receipts3=''),
                receiptImgs=dict(receipts1=img(w['unloadDate']), receipts2='', receipts3=''), uloadImgs=dict(scenePicture=img(w['unloadDate'])),
                pickGoodsNum=fv(w['pickGoodsNum']), receiptAmount=fv(w['receiptAmount']), measurementType=receipt(w)['measurementType'], unit=w['unit'])


@R('/ws/orderConfirm/updateOrderWaybillReceipts')
def update_receipts(p, u):
    w = wb(u, sv(p, 'waybillNum'))
    if w['waybillStatus'] == 9:
        raise Err('运单已签收，不能修改')
    for k in ('pickGoodsNum', 'receiptAmount'):
        if sv(p, k):
            w[k] = num(float(sv(p, k)))
    return '修改成功'


def settle_row(w): return dict(w, descOne=str(w['frozen']), descTwo=str(w['ysFreight']), orderDate=w['signInDate'] or w['createTime'])


@R('/ws/ordersettleapp/custFindFreezeList')
def frozen_list(p, u): return page([settle_row(w) for w in newest(mine('waybills', u)) if w['frozen'] > 0], p)


@R('/ws/ordersettleapp/findOrderSettleListCustomer')
def settle_list(p, u):
    rows = [w for w in mine('waybills', u) if w['settleStatus'] in ('1', '2')]
    rows = [w for w in contains(rows, p, ['driverName', 'driverPhone', 'goodsName', 'plateNum']) if fmt(w['signInDate']).startswith(sv(p, 'checkTime'))]
    rows.sort(key=lambda w: w['signInDate'], reverse=iv(p, 'sortType') != 1)
    return page([settle_row(w) for w in rows], p)


@R('/ws/ordersettleapp/custFindcount')
def to_pay(p, u): return dict(countPay=sum(w['ysFreight'] for w in mine('waybills', u) if w['settleStatus'] in ('1', '2')))


@R('/ws/ordersettleapp/customerCheckList')
def settle_check(p, u):
    for w in wbs(p, u):
        if w['settleStatus'] != '1':
            raise Err('运单%s不是待核对状态' % w['waybillNum'])
        w['settleStatus'] = '2'
    return '核对成功'


@R('/ws/ordersettleapp/customerCheckPay')
def settle_pay(p, u):
    ws = wbs(p, u)
    if any(w['settleStatus'] not in ('1', '2') for w in ws):
        raise Err('运单不是待支付状态')
    need_ = sum(max(0, w['ysFreight'] - w['frozen']) for w in ws)
    if need_ > u['availableMoney']:
        raise Err('可用余额不足')
    for w in ws:
        u['availableMoney'] += w['frozen'] - w['ysFreight']
        w.update(frozen=0, settleStatus='3')
        detail(u, '2', w['ysFreight'], '运费支付 ' + w['waybillNum'])
        note(u, 1, '运费支付成功', ['运单号：' + w['waybillNum'], '支付金额：' + yuan(w['ysFreight'])])
    return '支付成功'


# ---------------------------------------------------------------- wallet, cards, passwords, payment
def bank_of(no): return next((v for k, v in D['bins'].items() if no.startswith(k)), '')


@R('/ws/payCustomer/findCustomerByUserId')
def wallet(p, u):
    return dict(userId=u['userId'], availableMoney=u['availableMoney'], frozenFunds=sum(w['frozen'] for w in mine('waybills', u)))


@R('/ws/bind/queryBankCard')
def bank_cards(p, u): return [c for c in mine('cards', u) if c['state'] == 1]


@R('/ws/bind/bindingCard')
def bind_card(p, u):
    need(p, 'qpyAccno', 'qpyMobno', 'cltaccCltnm')
    i = nid('cards')
    c = put(dict(bindingCard_id=i, custId=u['userId'], state=0, srl_ptnsrl='PWC%d%04d' % (now(), i), createTime=now()), p,
            ('cltaccCltnm', 'qpyMobno', 'qpyAccno', 'qpyAccnm', 'qpyCdno'))
    c['bankType'] = sv(p, 'bankName') or bank_of(c['qpyAccno'])
    D['cards'].append(c)
    sms(c['qpyMobno'])
    return c['srl_ptnsrl']


@R('/ws/bind/bindCheck')
def bind_check(p, u):
    c = get('cards', u, 'srl_ptnsrl', sv(p, 'srl_ptnsrl'), '绑卡申请')
    check(c['qpyMobno'], sv(p, 'code'))
    c['state'] = 1
    return '绑定成功'


@R('/ws/withdraw/findCard')
def find_card(p, u):
    b = bank_of(sv(p, 'bkacc_accno'))
    if not b:
        raise Err('无法识别该卡号所属银行')
    return b


@R('/ws/withdraw/bindCard')
def company_bind(p, u):
    c = u['companyCard'] = {k: str(v) for k, v in p.items() if not k.startswith('_') and not isinstance(v, (list, dict))}
    acc = sv(p, 'bkacc_accno', 'accNo', 'qpyAccno')
    c.update(bindingCard_id=nid('cards'), state=0, qpy_state='0', qpy_opion='', srl_platsrl='0', srl_ptnsrl='PWC%d' % now(),
             msghd_rspcode='S0000000', msghd_rspmsg='成功', bankType=sv(p, 'bankName') or bank_of(acc))
    sms(u['username'])
    return c


@R('/ws/withdraw/active')
def company_active(p, u):
    c = u.get('companyCard') or {}
    if not c:
        raise Err('请先绑定对公账户')
    check(u['username'], sv(p, 'code', 'smsmsg'))
    c.update(state=1, qpy_state='1')
    return '激活成功'


@R('/ws/withdraw/queryBindCard')
def company_card(p, u): return u.get('companyCard') or dict(state=0)


@R('/ws/paycipher/queryPassword')
def pay_pwd_state(p, u): return dict(state='1' if u['payPassword'] else '0')


@R('/ws/paycipher/message')
def set_pay_pwd(p, u):
    need(p, 'psaaword')
    if u['payPassword']:
        raise Err('支付密码已设置')
    u['payPassword'] = sv(p, 'psaaword')
    return '设置成功'


@R('/ws/paycipher/messages')
def change_pay_pwd(p, u):
    need(p, 'psaaword')
    if sv(p, 'oldpsaaword') != u['payPassword']:
        raise Err('原支付密码错误')
    u['payPassword'] = sv(p, 'psaaword')
    return '修改成功'


@R('/ws/paycipher/sendmassage')
def pay_pwd_code(p, u):
    sms(u['username'])
    return '验证码已发送'


@R('/ws/paycipher/messagesz')
def reset_pay_pwd(p, u):
    need(p, 'psaaword')
    check(u['username'], sv(p, 'code'))
    u['payPassword'] = sv(p, 'psaaword')
    return '重置成功'


PLUS, MINUS = ('0', '1', '9', '11'), ('2', '6', '7', '10')


def month_rows(p, u):
    ym = '%s-%02d' % (sv(p, 'year'), iv(p, 'month'))
    return [d for d in newest(mine('details', u)) if fmt(d['createTime'], '%Y-%m') == ym]


@R('/ws/query/detail')
def month_sum(p, u):
    rows = month_rows(p, u)
    return dict(money=sum(d['pymoney'] for d in rows if d['type'] in PLUS), expenditure=sum(d['pymoney'] for d in rows if d['type'] in MINUS))


@R('/ws/query/details')
def month_details(p, u):
    kinds = {'1': MINUS, '2': PLUS}.get(sv(p, 'type'))
    return page([d for d in month_rows(p, u) if not kinds or d['type'] in kinds], p, True)


@R('/ws/withdraw/deposit', '/ws/state/saveWithdraw')
def withdraw(p, u):
    amt = iv(p, 'money', 'amount', 'withdrawMoney')
    if amt <= 0:
        raise Err('请输入提现金额')
    if amt > u['availableMoney']:
        raise Err('可用余额不足')
    if sv(p, 'psaaword') and sv(p, 'psaaword') != u['payPassword']:
        raise Err('支付密码错误')
    u['availableMoney'] -= amt
    D['withdraws'].append(dict(withdrawId=nid('withdraws'), custId=u['userId'], money=amt, state=1, reason=sv(p, 'reason', 'withdrawReason'),
                               card=sv(p, 'qpyAccno', 'bankCardId', 'bindingCard_id'), createTime=now()))
    detail(u, '6', amt, '提现')
    note(u, 1, '提现申请已提交', ['提现金额：' + yuan(amt)])
    return '提现申请已提交'


@R('/ws/state/queryWithdraw')
def withdraw_state(p, u):
    w = newest(mine('withdraws', u))
    return dict(state=w[0]['state'], money=w[0]['money']) if w else dict(state=0, money=0)


@R('/ws/pay/toZjPay')
def pay(p, u):
    amt = iv(p, 'ordau', 'feeamount')
    if amt <= 0:
        raise Err('请输入充值金额')
    i = nid('recharges')
    b = dict(rechargeId=i, custId=u['userId'], billinfo_billno='ZJ%d%04d' % (now(), i), ordau=amt, feeamount=amt, state=0,
             ordway=sv(p, 'ordway'), ordwaysec=sv(p, 'ordwaysec'), createTime=now())
    D['recharges'].append(b)
    if b['ordwaysec']:
        b['url'] = f'{BASE}/pay/{b["billinfo_billno"]}'
    else:
        c = next((c for c in mine('cards', u) if c['srl_ptnsrl'] == sv(p, 'srl_ptnsrl')), None)
        b['phone'] = c['qpyMobno'] if c else u['username']
        sms(b['phone'])
    return b


def credit(b):
    u = next(u for u in D['users'] if u['userId'] == b['custId'])
    b['state'] = 1
    u['availableMoney'] += b['ordau']
    detail(u, '1', b['ordau'], '在线充值')
    note(u, 1, '充值成功', ['充值金额：' + yuan(b['ordau'])])
    return b


@R('/ws/bind/validity')
def pay_confirm(p, u):
    b = get('recharges', u, 'billinfo_billno', sv(p, 'billinfo_billno'), '支付订单')
    if b['state']:
        raise Err('订单已支付')
    check(b.get('phone', u['username']), sv(p, 'smsmsg'))
    return credit(b)


# ---------------------------------------------------------------- invoices
IK = ('postalCode', 'mailAddrLatitude', 'custPhone', 'openingBank', 'mailAddrProvince', 'mailPeople', 'mailAddrDistrict', 'mailAddrCity',
      'mailPeoplePhone', 'mailAddrLongitude', 'postalDetailedAddr', 'payAccount')


@R('/ws/fileInvoice/findInvoiceByCustId')
def invoice_head(p, u):
    b = u['business']
    h = next(iter(mine('invoices', u)), None) or dict({k: '' for k in IK}, invoiceId='', invoiceType=1, custPhone=u['username'])
    return dict(h, tissueId=int(b['companyId'] or 0), tissueName=b['name'], socialCreditCode=b['regNum'], detailedAddr=b['detailedAddr'])


@R('/ws/fileInvoice/saveOrUpdateInvoice')
def save_invoice(p, u):
    h = next(iter(mine('invoices', u)), None)
    if not h:
        h = dict({k: '' for k in IK}, invoiceId=str(nid('invoices')), custId=u['userId'], invoiceType=1)
        D['invoices'].append(h)
    put(h, p, IK, ('invoiceType',))
    return h['invoiceId']


def billable(u): return [w for w in newest(mine('waybills', u), 'signInDate') if w['settleStatus'] == '3' and not w['orderBillNum']]
def bill_row(w): return dict(w, countMoney=w['ysFreight'])


@R('/ws/orderBillLog/findWaybillScreeningPage')
def bill_screening(p, u):
    rows = contains(billable(u), p, ['waybillNum', 'wayName', 'planSerialNum', 'driverName', 'driverPhone', 'plateNum', 'goodsName'])
    a, b = ms(sv(p, 'startCreateTime', 'startTime', 'beginTime')), ms(sv(p, 'endCreateTime', 'endTime'))
    return page([bill_row(w) for w in rows if w['signInDate'] >= a and (not b or w['signInDate'] <= b)], p)


@R('/ws/orderBillLog/settleQueryConditions')
def bill_conditions(p, u): return distinct(contains(billable(u), p, ['goodsName', 'wayName']), iv(p, 'type'))


def bill_sum(b):
    ws = [w for w in D['waybills'] if w['orderBillNum'] == b['orderBillNum']]
    ts = [w['signInDate'] for w in ws] or [0]
    b.update(orderCount=len(ws), countMoney=sum(w['ysFreight'] for w in ws), descOne=str(min(ts)), descTwo=str(max(ts)))


@R('/ws/orderBillLog/applyForBill')
def apply_bill(p, u):
    ws, ok = wbs(p, u), billable(u)
    bad = [w['waybillNum'] for w in ws if w not in ok]
    if bad:
        raise Err('运单不可开票: ' + ','.join(bad))
    i = nid('bills')
    b = dict(orderBillId=i, custId=u['userId'], orderBillNum='FP%s%04d' % (fmt(now(), '%Y%m%d'), i),
             orderBillType=invoice_head(p, u)['invoiceType'], orderBillStatus=1, createTime=fmt(now()))
    for w in ws:
        w['orderBillNum'] = b['orderBillNum']
    bill_sum(b)
    D['bills'].append(b)
    note(u, 2, '开票申请已提交', ['申请单号：' + b['orderBillNum'], '开票金额：' + yuan(b['countMoney'])])
    return b['orderBillNum']


@R('/ws/orderBillLog/findApplyForBillhistory')
def bill_history(p, u): return page(newest(mine('bills', u)), p)


@R('/ws/orderBillLog/updateStatus')
def bill_status(p, u):
    get('bills', u, 'orderBillId', sv(p, 'orderBillId'), '开票记录')['orderBillStatus'] = iv(p, 'status')
    return '操作成功'


@R('/ws/orderBillLog/findWaybillByBatch')
def bill_waybills(p, u): return page([bill_row(w) for w in newest(mine('waybills', u), 'signInDate') if w['orderBillNum'] == sv(p, 'orderBillNum')], p, True)


# ---------------------------------------------------------------- messages, evaluations, feedback
@R('/ws/pushMessageHistory/findMessageHistory')
def message_counts(p, u):
    c = lambda t: sum(1 for m in mine('messages', u) if m['type'] == t and not m['isRead'])
    return dict(sytemStatus=c(3), moneyStatus=c(1), orderStatus=c(2))


@R('/ws/pushMessageHistory/findMessageHistoryDetail')
def messages(p, u): return page([m for m in newest(mine('messages', u)) if m['type'] == iv(p, 'type')], p)


@R('/ws/pushMessageHistory/dealMessageDetail')
def read_all(p, u):
    for m in mine('messages', u):
        if m['type'] == iv(p, 'type'):
            m['isRead'] = 1
    return '操作成功'


@R('/ws/pushMessageHistory/dealMessageHistoryDetail')
def read_one(p, u):
    get('messages', u, 'pushMessageHistoryId', sv(p, 'pushMessageHistoryId'), '消息')['isRead'] = 1
    return '操作成功'


@R('/ws/evaluation/evaluation')
def labels(p, u): return [dict(evaluationLabels=D['labels'])]


@R('/ws/evaluation/insetEvaluation')
def rate(p, u):
    no, lvl = sv(p, 'orderNo', 'orderNum', 'waybillNum', 'order'), iv(p, 'evaluationType', 'evaluationLevel', 'level')
    w = wb(u, no)
    if not 1 <= lvl <= 5:
        raise Err('请选择评价等级')
    if any(e['orderNo'] == no for e in mine('evaluations', u)):
        raise Err('该订单已评价')
    chosen = ids(p.get('evaluationLabelIds') or p.get('labelIds') or p.get('evaluationLabels'))
    labs = [dict(l) for g in D['labels'] for l in g['evaluationLabels'] if str(l['evaluationLabelId']) in chosen]
    D['evaluations'].append(dict(evaluationId=nid('evaluations'), custId=u['userId'], orderNo=no, evaluationType=lvl, driverName=w['driverName'],
                                 plateNum=w['plateNum'], createTime=fmt(now()), evaluationLabels=labs))
    return '评论成功'


@R('/ws/evaluation/manageEvaluation')
def my_ratings(p, u): return page(newest(mine('evaluations', u), 'evaluationId'), p)


@R('/ws/operation/saveImg')
def upload(p, u): return save_img(p)


@R('/ws/operation/saveOpinion')
def opinion(p, u):
    need(p, 'opinionContent')
    D['opinions'].append(dict(opinionId=nid('opinions'), custId=u['userId'], createTime=now(), **{k: sv(p, k) for k in (
        'userType', 'opinionType', 'opinionObject', 'waybillNum', 'opinionTag', 'opinionContent', 'imgOne', 'imgTwo', 'imgThree')}))
    return '提交成功'


# ---------------------------------------------------------------- seed and HTTP
def days(x, k=''):
    # Seed times are day offsets from now (e.g. -3) in keys ending in Time or Date.
    if isinstance(x, dict):
        return {a: days(b, a) for a, b in x.items()}
    if isinstance(x, list):
        return [days(b, k) for b in x]
    return now() + int(x * DAY) if k.endswith(('Time', 'Date')) and isinstance(x, (int, float)) and abs(x) < 1e5 else x


def load(port):
    global BASE, IMG0
    BASE = f'http://127.0.0.1:{port}/android'
    IMGS.append(('image/png', png()))
    IMG0 = BASE + '/img/0'
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'), encoding='utf-8') as f:
        s = days(json.loads(f.read().replace('@img', IMG0).replace('@base', BASE)))
    D.update({t: [] for t in IDK}, **{k: v for k, v in s.items() if k != 'accounts'})
    for st in D['strategies']:
        g = goods(st['goodsId'])
        st.update(place('delivery', st.pop('delivery')), **place('receipt', st.pop('receipt')), id=st['priceStrategyId'],
                  goodsName=g['goodsName'], meteringCompany=g['unit'], feeRuleId=g['feeRuleId'], orderPlanId=0)
    for a in s['accounts']:
        u = new_user(**a['user'])
        for t in ('addrs', 'ways', 'links', 'cards', 'invoices', 'withdraws'):
            for r in a.get(t, []):
                D[t].append(dict(r, custId=u['userId']))
        for r in D['addrs']:
            r['ssqAddr'] = r['province'] + r['city'] + r['district']
        for r in mine('ways', u):
            way_out(r, u)
        for l in mine('links', u):
            c = get('carriers', None, 'carrierId', l['carrierId'], '承运商')
            l.update(carrierName=c['carrierName'], carrierPhone=c['carrierPhone'], carrierLegalPersonName=c['carriersLegalName'])
        pls = [new_plan(u, r, r['status']) for r in a['plans']]
        for pl, r in zip(pls, a['plans']):
            pl.update({k: v for k, v in r.items() if k in ('commissionStatus', 'commissionTime', 'close', 'top')})
        for r in a['waybills']:
            r = dict(r)
            w = new_wb(u, pls[r.pop('plan') - 1], tran(u, r.pop('tranId')) if 'tranId' in r else None, **r)
            if w['waybillStatus'] == 9 and not w['ysFreight']:
                w['ysFreight'] = receipt(w)['ysFreight']
        for r in a['ripeCars']:
            ripe(u, tran(u, r['tranId']), **r)
        for r in a['offers']:
            w = wb(u, D['waybills'][r.pop('waybill') - 1]['waybillNum'])
            D['offers'].append(dict(tran(u, r['tranId']), **r, vieOrderId=nid('offers'), custId=u['userId'], waybillNum=w['waybillNum'],
                                    orderPlanId=w['orderPlanId'], status=1))
        for r in a['messages']:
            D['messages'].append(dict(r, pushMessageHistoryId=nid('messages'), custId=u['userId'], createTime=fmt(r['createTime'])))
        for r in a['details']:
            D['details'].append(dict(r, detailId=nid('details'), custId=u['userId']))
        for r in a['bills']:
            i = nid('bills')
            b = dict(r, orderBillId=i, custId=u['userId'], orderBillNum='FP%s%04d' % (fmt(r['createTime'], '%Y%m%d'), i), createTime=fmt(r['createTime']))
            for n in b.pop('waybills'):
                D['waybills'][n - 1]['orderBillNum'] = b['orderBillNum']
            bill_sum(b)
            D['bills'].append(b)
        for r in a['evaluations']:
            w, chosen = D['waybills'][r.pop('waybill') - 1], r.pop('labels')
            labs = [l for g in D['labels'] for l in g['evaluationLabels'] if l['evaluationLabelId'] in chosen]
            D['evaluations'].append(dict(r, evaluationId=nid('evaluations'), custId=u['userId'], orderNo=w['waybillNum'],
                                         driverName=w['driverName'], plateNum=w['plateNum'], createTime=fmt(now() - 3 * DAY), evaluationLabels=labs))
    for t, k in IDK.items():
        SEQ[t] = max([SEQ.get(t, 0)] + [int(r[k]) for r in D[t] if str(r.get(k, '')).isdigit()])


PAGE = '<html><meta charset="utf-8"><body style="text-align:center"><h3>扫码支付 %s</h3><p>%s</p><a href="?paid=1">确认支付</a></body></html>'


class H(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, *a): pass

    def send(self, ctype, data, code=200):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        n = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(n) if n else b''
        p = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        path = url.path[len('/android'):] if url.path.startswith('/android/') else url.path
        m = re.fullmatch(r'/img/(\d+)', path)
        if m and int(m.group(1)) < len(IMGS):
            return self.send(*IMGS[int(m.group(1))])
        if BASE + path == D['version']['latestVersionPath']:  # the update package queryVersionControl names (an empty zip)
            return self.send('application/vnd.android.package-archive', b'PK\x05\x06' + bytes(18))
        m = re.fullmatch(r'/pay/(\w+)', path)
        if m:
            with LOCK:
                b = next((b for b in D['recharges'] if b['billinfo_billno'] == m.group(1)), None)
                if b and p.get('paid') and not b['state']:
                    credit(b)
            text = PAGE % (yuan(b['ordau']), '已支付' if b['state'] else '待支付') if b else '订单不存在'
            return self.send('text/html; charset=utf-8', text.encode())
        if body:
            try:
                j = json.loads(body.decode('utf-8'))
                p.update(j if isinstance(j, dict) else {'list': j})
            except ValueError:
                p.update({k: v[-1] for k, v in parse_qs(body.decode('utf-8'), keep_blank_values=True).items()})
        try:
            if path not in ROUTES:
                raise Err('接口不存在: ' + url.path, 404)
            fn, auth = ROUTES[path]
            p['_token'] = tok = (self.headers.get('Authorization') or '').strip()
            with LOCK:
                u = user_of(tok)
                if auth and not u:
                    raise Err('登录已失效，请重新登录', 401)
                out = dict(code=200, msg='操作成功', data=fn(p, u))
        except Err as e:
            out = dict(code=e.code, msg=e.msg, data=None)
        except ValueError:
            out = dict(code=500, msg='参数格式错误', data=None)
        except Exception as e:
            traceback.print_exc()
            out = dict(code=500, msg='服务器内部错误: %s' % e, data=None)
        self.send('application/json; charset=utf-8', json.dumps(out, ensure_ascii=False).encode('utf-8'))

    do_POST = do_GET


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18999
    load(port)
    srv = ThreadingHTTPServer(('127.0.0.1', port), H)
    srv.daemon_threads = True
    print(f'stand-in backend on {BASE}', flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
