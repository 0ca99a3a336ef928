// A plain stand-in for the sites' fire panels, for development and tests only; no real panel is
// involved. Loaded by stubs/server.mjs, it answers the app's panel link (MainActivity.Ask) on the
// in-process aedes broker: for each site of MCOM7Users it takes requests on the SendTopic and
// replies on the ReciveTopic, in the "@Tag<value>$Tag" text format. Each site's panels, devices,
// events, maintenance list and password are kept in memory, loaded at start from
// stubs/panel-state.json, so a restart resets them.
import fs from 'node:fs'
import path from 'node:path'
import { fileURLToPath } from 'node:url'

const STATE_FILE = path.join(path.dirname(fileURLToPath(import.meta.url)), 'panel-state.json')

// Event type words and the Events filter codes 1..6 (0 = all)
const FILTERS = { 1: ['אזעקה'], 2: ['תקלה', 'תקלת מערכת'], 3: ['מנוטרל'], 4: ['סטטוס'], 5: ['בדיקה'], 6: ['פיקוח'] }
// EditOneDevice device type -> WalkTest icon letter
const WALK_TYPE = { 2: '1', 3: '2', 6: '3', 5: '4', 14: 'C', 17: 'D' }
// Commands that check the panel password
const WITH_PASSWORD = new Set(['Silence', 'BuzzerOff', 'Reset', 'SaveDevice', 'SaveDescription', 'LedOn', 'LedOff',
  'OutputOn', 'OutputOff', 'Disable', 'Enable', 'ActiveAllSounders', 'DeActiveAllSounders', 'WalkTest', 'WalkTestStop'])

// The text between the first "@Tag" and the first "$Tag" (as MainActivity.GetItemX), or null
function item (text, tag) {
  const start = text.indexOf('@' + tag)
  const end = text.indexOf('$' + tag)
  return start === -1 || end === -1 ? null : text.substring(start + 1 + tag.length, end)
}

const d3 = (n) => String(n).padStart(3, '0')

// Description <-> 40 three-digit character codes (MainActivity.ConvertFromString / ConvertString)
function encode (text) {
  let out = ''
  for (let i = 0; i < 40; i++) {
    let code = i < text.length ? text.charCodeAt(i) : 32
    if (code >= 0x5D0 && code <= 0x5EA) code = code - 0x5D0 + 224
    if (code > 255) code = 63
    out += d3(code)
  }
  return out
}
function decode (codes) {
  let text = ''
  for (let i = 0; i + 3 <= codes.length; i += 3) {
    const code = Number(codes.substring(i, i + 3))
    text += String.fromCharCode(code >= 224 && code <= 250 ? 0x5D0 + code - 224 : code)
  }
  return text.replace(/[\s\u0000]+$/, '')
}

// The 174-character device record read by EditOneDevice.ParseData
function record (d) {
  const r = '0'.repeat(174).split('')
  const put = (at, text) => r.splice(at, text.length, ...text)
  put(0, d3(d.programmed ?? 1))
  put(3, d3(d.dev ?? 0))
  put(6, d3(d.mode ?? 0))
  put(9, d3(d.code ?? 0))
  put(12, d3(d.day ?? 0))
  put(15, d3(d.night ?? 0))
  put(18, d3(d.pre ?? 0))
  put(21, d3(d.delay ?? 0))
  put(30, encode(d.desc ?? ''))
  put(159, d3(d.class ?? 0))
  put(165, d3(d.silence ?? 0))
  put(168, d3(d.alarms ?? 0))
  put(171, d3(d.alarmLoc ?? 0))
  return r.join('')
}
// An address with no device: not programmed, no type, blank description, not enabled
const UNPROGRAMMED = record({ programmed: 0, dev: 0 })

function loadState () {
  const seed = JSON.parse(fs.readFileSync(STATE_FILE, 'utf8'))
  const sites = {}
  for (const [mac, s] of Object.entries(seed)) {
    if (mac.startsWith('_')) continue
    const panels = {}
    for (const [n, p] of Object.entries(s.panels)) {
      const devices = {}
      for (const d of p.devices) devices[d.loop + '/' + d.addr] = { record: record(d), enable: d.enable }
      panels[n] = { ...p, devices }
    }
    sites[mac] = { password: s.password, panels, events: s.events.map((e) => ({ ...e })), maint: s.maint }
  }
  return sites
}

function dateTime () {
  const t = new Date()
  const p = (n) => String(n).padStart(2, '0')
  return `${p(t.getDate())}.${p(t.getMonth() + 1)}.${t.getFullYear()} ${p(t.getHours())}:${p(t.getMinutes())}:${p(t.getSeconds())}`
}

// The replies (texts without the leading Cmd tag) to one request of one site
function answer (site, cmd, req) {
  const status = (word) => ['@Status' + word + '$Status']
  const list = (items) => items.length === 0
    ? ['@Count0$Count']
    : items.map((text) => text + '@Count' + items.length + '$Count')

  if (WITH_PASSWORD.has(cmd)) {
    const pass = item(req, 'Pass') ?? ''
    if (pass === '') return status('NotEnteredPassword')
    if (pass !== site.password) return status('PasswordError')
  }

  const panelNo = Number(item(req, 'Panel'))
  const panel = site.panels[panelNo]
  const loop = Number(item(req, 'Loop'))
  const addr = Number(item(req, 'Addr'))
  const device = panel?.devices[loop + '/' + addr]
  const loc = `P${panelNo} L${loop} A${addr}`

  switch (cmd) {
    case 'Panels':
      return list(Object.keys(site.panels).slice(0, site.count)
        .map((n) => `@Panel${n}$Panel@Type${site.panels[n].type}$Type`))
    case 'Panel':
      if (!panel) return status('NotFound')
      return [`@Ver${panel.ver}$Ver@Loops${panel.loops}$Loops@Owner${panel.owner}$Owner` +
        `@LastCheck${panel.lastCheck}$LastCheck@NextCheck${panel.nextCheck}$NextCheck@Date${dateTime()}$Date`]
    case 'Events': {
      const types = FILTERS[Number(item(req, 'Filter'))]
      return list(site.events.filter((e) => !types || types.includes(e.type)).map((e) =>
        `@Type${e.type}$Type@Desc${e.desc}$Desc@Num${e.num}$Num@Dev${e.dev}$Dev@Loc${e.loc}$Loc` +
        (e.trb !== undefined ? `@Trb${e.trb}$Trb` : '')))
    }
    case 'Silence':
    case 'BuzzerOff':
    case 'ActiveAllSounders':
    case 'DeActiveAllSounders':
    case 'WalkTestStop':
      return status('Ok')
    case 'Reset':
      site.events = site.events.filter((e) => e.type !== 'אזעקה')
      return status('Ok')
    case 'Device':
      return device
        ? [`@Data${device.record}$Data@Enable${device.enable}$Enable`]
        : [`@Data${UNPROGRAMMED}$Data@EnableNo$Enable`]
    case 'WalkTestStart': {
      const loops = item(req, 'Loops') ?? ''
      const total = panel
        ? Object.entries(panel.devices).filter(([key, d]) =>
          loops[Number(key.split('/')[0]) - 1] === '1' && Number(d.record.substring(0, 3)) !== 0).length
        : 0
      return [`@Total${total}$Total`]
    }
    case 'WalkTest':
      if (!device) return status('NotFound')
      return [`@StatusOk$Status@Desc${decode(device.record.substring(30, 150))}$Desc` +
        `@Type${WALK_TYPE[Number(device.record.substring(3, 6))] ?? '1'}$Type`]
    case 'Maint':
      return list(site.maint.map((m) => {
        const d = site.panels[m.panel]?.devices[m.loop + '/' + m.addr]
        return `@Row@P${m.panel}@PN@L${m.loop}@LN@A${m.addr}@Ax${m.level}$Row` +
          `@Desc${d ? decode(d.record.substring(30, 150)) : ''}$Desc`
      }))
  }

  // Commands on one device
  const deviceCommands = ['SaveDevice', 'SaveDescription', 'LedOn', 'LedOff', 'OutputOn', 'OutputOff', 'Disable', 'Enable', 'Optic']
  if (!deviceCommands.includes(cmd)) return status('InvalidAction')
  if (!device) return status('DeviceProgramNotAvailable')
  const data = item(req, 'Data') ?? ''
  switch (cmd) {
    case 'SaveDevice':
      if (!/^\d{174}$/.test(data)) return status('DeviceProgramError')
      device.record = data
      return status('Ok')
    case 'SaveDescription':
      if (!/^\d{120}$/.test(data)) return status('DeviceProgramError')
      device.record = device.record.substring(0, 30) + data + device.record.substring(150)
      return status('Ok')
    case 'Disable':
      device.enable = 'No'
      if (!site.events.some((e) => e.type === 'מנוטרל' && e.loc === loc)) {
        site.events.push({
          type: 'מנוטרל',
          desc: decode(device.record.substring(30, 150)),
          num: Math.max(0, ...site.events.map((e) => e.num)) + 1,
          dev: Number(device.record.substring(9, 12)),
          loc,
        })
      }
      return status('Ok')
    case 'Enable':
      device.enable = 'Yes'
      site.events = site.events.filter((e) => !(e.type === 'מנוטרל' && e.loc === loc))
      return status('Ok')
    case 'Optic':
      return ['@State0$State@Vprealarm140$Vprealarm@Valarm160$Valarm@Vref100$Vref@Vmaint60$Vmaint' +
        '@Value102$Value@Vtemp24$Vtemp@VtempPhoto25$VtempPhoto']
    default: // LedOn, LedOff, OutputOn, OutputOff
      return status('Ok')
  }
}

export default async function panels (broker, { dynamo }) {
  const state = loadState()
  const users = (await dynamo('Scan', { TableName: 'MCOM7Users' })).Items
  for (const user of users) {
    const site = state[user.MacAddress.S]
    if (!site) continue
    site.count = Number(user.Panels.S)
    const replyTopic = user.ReciveTopic.S
    const send = (texts) => {
      if (texts.length === 0) return
      broker.publish({ topic: replyTopic, payload: Buffer.from(texts[0]), qos: 0, retain: false },
        () => send(texts.slice(1)))
    }
    broker.subscribe(user.SendTopic.S, (packet, cb) => {
      const req = Buffer.from(packet.payload).toString('utf8')
      cb()
      const cmd = item(req, 'Cmd')
      if (cmd === null) return
      send(answer(site, cmd, req).map((text) => '@Cmd' + cmd + '$Cmd' + text))
    }, () => {})
  }
}
